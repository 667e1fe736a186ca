/*
 * A TextSwitcher that cycles through BroadcastEntity texts, using itself as the Runnable posted to
 * its own queue. setDataList resets the list and index and schedules the first step. Each run
 * advances the index modulo the list size and reschedules, so the loop continues until its
 * callbacks are removed. Because every post follows a removeCallbacks or a finished run, at most
 * one step is pending.
 */
package com.lantafen.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lantafen.common.base.entity.BroadcastEntity;

import java.util.List;

/**
 * Winners ticker: shows one broadcast at a time and slides to the next every 3 s.
 */
public class LotterySwitchView extends TextSwitcher implements Runnable {
    private List<BroadcastEntity> list;
    private int index;

    public LotterySwitchView(Context context) {
        this(context, null);
    }

    public LotterySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory makes the two TextViews the switcher alternates between. Text longer than
        // one line ends with an ellipsis.
        setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        });
        setInAnimation(context, android.R.anim.slide_in_left);
        setOutAnimation(context, android.R.anim.slide_out_right);
    }

    /**
     * Text colour (a colour resource) and size in sp.
     */
    public void setTextStyle(int colorRes, int sizeSp) {
        // Styles the children the factory already made, so it takes effect only once the factory
        // is set, which the constructor does.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }

    /**
     * Starts over with these broadcasts; null or empty shows nothing.
     */
    public void setDataList(List<BroadcastEntity> list) {
        this.list = list;
        index = 0;
        // Cancels a pending step so the old schedule never runs against the new list or with an
        // out-of-range index.
        removeCallbacks(this);
        // Clears the shown text without animation, so a null or empty list leaves the view blank.
        setCurrentText(null);
        if (list != null && !list.isEmpty()) {
            setCurrentText(list.get(0).getContent());
            postDelayed(this, 3000);
        }
    }

    @Override
    public void run() {
        // The index wraps round: with 3 items it goes 0, 1, 2, 0. setText animates the change,
        // whereas setCurrentText does not.
        index = (index + 1) % list.size();
        setText(list.get(index).getContent());
        postDelayed(this, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes first so reattaching never starts a second loop next to a queued step.
        removeCallbacks(this);
        if (list != null && !list.isEmpty()) {
            postDelayed(this, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }
}
