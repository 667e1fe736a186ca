/*
 * Tests SignAwardFragment hosted in a bare AppCompatActivity under android.R.id.content, with a
 * user logged in through TestBackend. setUp waits until the sign grid holds seven items and the
 * reward video loader exists, and tearDown destroys the host. Dialogs are found by walking the
 * text of their decor views; toasts are checked with ShadowToast, and started screens with the
 * host's next started activity. Some tests confirm points or balance by reading the userinfo
 * endpoint directly.
 */
package com.lantafen.ghyb.home.sign;

import static com.lantafen.ghyb.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseApplication;
import app.util.SpUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.google.gson.JsonParser;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.activity.EditUserActivity;
import com.lantafen.ghyb.lottery.LotteryActivity;
import com.lantafen.ghyb.videocenter.VideoCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The sign tab, hosted the way MainActivity hosts it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SignAwardFragmentTest {
    private ActivityController<AppCompatActivity> host;
    private SignAwardFragment fragment;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000010");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = new SignAwardFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Seven grid items and a non-null loader mean the initial requests and the ad setup have
        // finished.
        assertTrue(waitFor(() -> fragment.signAdapter.getItemCount() == 7 && fragment.videoAdLoader != null));
    }

    @After
    public void tearDown() {
        host.destroy();
    }

    /**
     * Flattens the text of every TextView under a view, depth first, each followed by "|"; a group
     * holding views with "a" and "b" gives "a|b|", and a leaf that is not a TextView gives "".
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Returns the first shown dialog that is still showing and whose text contains the string, or
     * null.
     */
    private static Dialog dialogShowing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    @Test
    public void signInShowsThePointsAndTheDayOnce() {
        fragment.signButton.performClick();
        assertTrue(waitFor(() -> dialogShowing("+5积分") != null && "第1天".contentEquals(fragment.signDayView.getText())));
        // performClick calls the listener even on a disabled view, so the second click below tests
        // the handler itself answering with the already-signed toast.
        assertFalse(fragment.signButton.isEnabled());
        assertEquals("已签到", fragment.signButton.getText().toString());
        fragment.signButton.performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("今日已签到")));
    }

    @Test
    public void taskRowOpensItsCentre() {
        // A new user's task two progress is 0 of 5; tapping the row opens the video centre.
        assertEquals("0/5", fragment.taskTwoProgress.getText().toString());
        fragment.taskTwoProgress.performClick();
        assertEquals(VideoCenterActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardAdRecordsTaskFiveAndReloads() {
        fragment.taskFiveButton.performClick();
        // After the reward ad, task five reads 1 of 3 and the loader has a fresh ad ready.
        assertTrue(waitFor(() -> "1/3".contentEquals(fragment.taskFiveButton.getText()) && fragment.videoAdLoader.isAdReady()));
    }

    @Test
    public void rewardAdClosedEarlyRecordsNothing() {
        // Takes the loader's private "listener" field and fires a close callback before any click,
        // as if an ad had been shut early.
        ATRewardVideoExListener ad = ReflectionHelpers.getField(fragment.videoAdLoader, "listener");
        ad.onRewardedVideoAdClosed(new ATAdInfo("PLACEMENT_ID_PLACEHOLDER"));
        fragment.taskFiveButton.performClick();
        assertTrue(waitFor(() -> "1/3".contentEquals(fragment.taskFiveButton.getText()) && fragment.videoAdLoader.isAdReady()));
        // The points are read from data.integral of userinfo; the test expects 20 after the single
        // counted view.
        String user = TestBackend.post("api/user/userinfo", "", SpUtils.get(BaseApplication.getContext(), "token", "") + "");
        assertEquals(20, JsonParser.parseString(user).getAsJsonObject().getAsJsonObject("data").get("integral").getAsInt());
    }

    @Test
    public void giftButtonRecordsTaskSeven() {
        // The new-user gift dialog appears without any click; its get_gift button credits 1.88,
        // which is then searched for in userinfo.
        assertTrue(waitFor(() -> dialogShowing("新用户专享红包") != null));
        dialogShowing("新用户专享红包").findViewById(R.id.get_gift).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("红包已存入我的余额")));
        assertTrue(TestBackend.post("api/user/userinfo", "", SpUtils.get(BaseApplication.getContext(), "token", "") + "").contains("1.88"));
    }

    @Test
    public void viewRecreatedFillsTheGridAgain() {
        // Detaching and attaching rebuilds the view, and the grid must fill to seven items again.
        host.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertTrue(waitFor(() -> fragment.signAdapter.getItemCount() == 7));
    }

    @Test
    public void avatarWaitsForTheProfile() {
        // Added without waiting, so the first avatar click happens before the profile loads and
        // starts nothing.
        SignAwardFragment early = new SignAwardFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
        early.avatarView.performClick();
        assertNull(shadowOf(host.get()).getNextStartedActivity());
        assertTrue(waitFor(() -> early.userInfo != null));
        early.avatarView.performClick();
        assertEquals(EditUserActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lotteryNeedsLogin() {
        fragment.lotteryButton.performClick();
        assertEquals(LotteryActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        // Clearing the stored token makes the lottery button show the login toast instead of
        // starting LotteryActivity.
        SpUtils.put(BaseApplication.getContext(), "token", "");
        fragment.lotteryButton.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }
}
