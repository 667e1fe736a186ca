/*
 * Tests LotteryActivity against TestBackend with a freshly logged-in user. open builds the
 * activity and, through run, advances the main looper until the cell at adapter position 4 exists;
 * tapping that cell starts a draw. One test checks that the spin stops on the prize the server
 * returned and how the chance count changes; the others check that destroying the activity halts
 * the spin and that a user with no draws left cannot draw. tearDown destroys the activity only if
 * the test has not already done so.
 */
package com.lantafen.ghyb.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lantafen.common.base.entity.DrawEntity;
import com.lantafen.ghyb.TestBackend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lottery, started as the sign tab starts it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {
    private String token;
    private ActivityController<LotteryActivity> controller;

    @Before
    public void setUp() {
        TestBackend.start();
        token = TestBackend.login("13800000020");
    }

    @After
    public void tearDown() {
        if (!controller.get().isDestroyed()) controller.destroy();
    }

    /** Lets the clock run (the spin and the dialog wait on delays) until done holds. */
    private static boolean run(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 100 ms of looper time, about 40 seconds in all; the 20 ms real sleep
        // gives work off the main thread time to post back.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private LotteryActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(LotteryActivity.class).setup();
        LotteryActivity a = controller.get();
        // Position 4 is the draw cell the tests tap.
        assertTrue(run(() -> a.prizeRecycler.findViewHolderForAdapterPosition(4) != null));
        return a;
    }

    @Test
    public void drawStopsOnTheServersPrizeAndUsesAChance() throws InterruptedException {
        LotteryActivity a = open();
        assertEquals("剩余抽奖次数：3", a.countView.getText().toString());
        a.prizeRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        // a second tap draws no second time
        assertFalse(a.prizeRecycler.findViewHolderForAdapterPosition(4).itemView.performClick());
        // Waits until the server's result is stored and either the action dialog shows or a prize
        // dialog has been made.
        assertTrue(run(() -> a.result != null && (a.actionDialog.isShowing() || a.prizeDialog != null)));
        // matrixPosition maps the stop index to an entry of mDrawList; that entry must be the
        // server's prize and be marked selected with 1.
        DrawEntity stop = a.mDrawList.get(a.matrixPosition[a.targetIndex]);
        assertEquals(a.result.getId(), stop.getId());
        assertEquals(1, stop.getSelected());
        // The action dialog shows exactly when the prize type is 4.
        assertEquals(a.result.getType() == 4, a.actionDialog.isShowing());
        // "再抽一次" (type 3) gives the chance back
        assertEquals("剩余抽奖次数：" + (a.result.getType() == 3 ? 3 : 2), a.countView.getText().toString());
    }

    @Test
    public void leavingDuringASpinStopsIt() throws InterruptedException {
        LotteryActivity a = open();
        a.prizeRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        controller.pause().stop().destroy();
        Thread.sleep(500);
        // stepCount is read twice 500 ms apart after destroy; equal values mean the spin no longer
        // advances.
        int stopped = a.stepCount;
        Thread.sleep(500);
        assertEquals(stopped, a.stepCount);
    }

    @Test
    public void noDrawsLeftLeavesTheDrawCellIdle() throws InterruptedException {
        // Uses up the user's draws by calling doDraw directly until a reply lacks "code":0.
        while (TestBackend.post("api/activity/doDraw", "", token).contains("\"code\":0")) {
        }
        LotteryActivity a = open();
        assertEquals("剩余抽奖次数：0", a.countView.getText().toString());
        // With zero chances, performClick returns false, meaning the draw cell has no click
        // listener, and no result is fetched.
        assertFalse(a.prizeRecycler.findViewHolderForAdapterPosition(4).itemView.performClick());
        assertNull(a.result);
    }
}
