/*
 * Feeds synthetic MotionEvents to q$1's onTouch for a view placed in an activity, then advances
 * the main looper's clock with idleFor. The tests expect the listener to fire after a press held
 * 500 ms even across a 40 px move, and not after a 60 px move, a lift or a cancel.
 */
package com.bytedance.sdk.openadsdk.q;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lantafen.ghyb.activity.PushRouteActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** q$1: a press held for the given time fires the long-click listener; a far move or a lift cancels it. */
@RunWith(RobolectricTestRunner.class)
public class LongPressTest {
    private int fired;
    private View view;
    private q$1 touch;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(PushRouteActivity.class);
        view = new View(activity);
        activity.setContentView(view);
        // The listener counts calls in fired and always returns true, since fired is at least 1
        // after the increment.
        touch = new q$1(view, 500, v -> ++fired > 0);
    }

    private void touch(int action, float x, long wait) {
        // Every event has down time and event time 0, y 0 and no meta state; only the action and x
        // vary.
        touch.onTouch(view, MotionEvent.obtain(0, 0, action, x, 0, 0));
        // idleFor moves the paused looper clock forward by wait ms, running any delayed task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
    }

    @Test
    public void heldPressFiresListener() {
        touch(MotionEvent.ACTION_DOWN, 0, 400);
        assertEquals(0, fired);
        // 400 ms plus 100 ms reaches the 500 ms hold, so the 40 px move must not have cancelled
        // the press.
        touch(MotionEvent.ACTION_MOVE, 40, 100);
        assertEquals(1, fired);
    }

    @Test
    public void farMoveOrLiftCancels() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // A 60 px move, then 600 ms, past the hold time, with no call expected.
        touch(MotionEvent.ACTION_MOVE, 60, 600);
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // A fresh press lifted at once must also leave the 600 ms wait without a call.
        touch(MotionEvent.ACTION_UP, 0, 600);
        assertEquals(0, fired);
    }

    @Test
    public void cancelledGestureCancels() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // ACTION_CANCEL must stop the pending press the same way a lift does.
        touch(MotionEvent.ACTION_CANCEL, 0, 600);
        assertEquals(0, fired);
    }
}
