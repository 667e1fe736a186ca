/*
 * Puts an up or down indicator icon at the left of a TextView, with isTop choosing which icon.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lantafen.ghyb.R;

import app.base.BaseApplication;

public class DrawableUtils {
    public static void setIndicatorDrawable(TextView tv, boolean isTop) {
        Resources resources;
        int drawableId;
        if(isTop) {
            resources = BaseApplication.getContext().getResources();
            drawableId = R.drawable.ic_btn_top;
        }else{
            resources = BaseApplication.getContext().getResources();
            drawableId = R.drawable.ic_btn_bottom;
        }
        Drawable drawable = resources.getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so without this line the icon
        // would have zero size. The same call clears any top, right or bottom drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }
}
