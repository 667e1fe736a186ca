/*
 * Builds its two children in code, in order: a back label that closes the hosting Activity, then a
 * public title label that setTitle fills.
 */
package com.lantafen.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: a back control that finishes the screen, and a title.
 */
public class CustomActionBar extends LinearLayout {

    public TextView titleView;

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView backView = new TextView(context);
        backView.setText("〈");
        backView.setTextSize(20);
        // Padding is in raw pixels, not dp, so the touch area changes with screen density.
        backView.setPadding(30, 20, 30, 20);
        backView.setOnClickListener(v -> {
            Context c = getContext();
            // A view's context may be a wrapper, such as a themed ContextWrapper, rather than the
            // Activity. Base contexts are unwrapped until an Activity is found; if none is found,
            // the click does nothing.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(backView);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
