/**
 * Stand-in slot for the ad network (its native ad SDK can't be had here): fills the container
 * with a plain placeholder ad.
 */
package app.ui.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.DensityUtils;

public class AdView {

    public AdView(Context context, FrameLayout container) {
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setMinHeight(DensityUtils.dpToPx(context, 60));
        container.removeAllViews();
        container.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
