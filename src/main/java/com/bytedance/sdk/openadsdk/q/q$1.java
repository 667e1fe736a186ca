package com.bytedance.sdk.openadsdk.q;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 监听长按控件事件
 */
public final class q$1 implements View.OnTouchListener {
    private Runnable longPress;

    public final View val$a;
    public final long val$b;
    public final View.OnLongClickListener val$c;

    public q$1(View view, long duration, View.OnLongClickListener listener) {
        this.val$a = view;
        this.val$b = duration;
        this.val$c = listener;
        this.longPress = new q$1$1(this);
    }

    private int downX;
    private int downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A view that is not attached has no handler, so nothing can be posted and the event is
        // left unconsumed.
        Handler handler = val$a.getHandler();
        if (handler == null)
            return false;
        int x = (int) event.getX();
        int y = (int) event.getY();

        // ACTION_DOWN cancels any pending run of longPress, records the touch point and posts it again
        // after val$b ms. A later move of more than 50 pixels on either axis from that point, a
        // lift or a cancel removes longPress before it can run.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                handler.removeCallbacks(longPress);
                downX = x;
                downY = y;
                handler.postDelayed(longPress, val$b);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int xDiff = Math.abs(downX - x);
                int yDiff = Math.abs(downY - y);
                if (xDiff > 50 || yDiff > 50)
                    handler.removeCallbacks(longPress);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                break;
        }

        // Once a handler exists, every event is consumed, so other touch handling on the view
        // never sees it.
        return true;
    }
}
