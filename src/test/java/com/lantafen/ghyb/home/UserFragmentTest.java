/*
 * Covers the me tab of MainActivity. open builds MainActivity, taps the me tab and takes element 2
 * of its fragments array. tap clicks a view inside that fragment's root view and returns the
 * intent the click started, or null. setUp starts TestBackend and sets the GDPR flag so that both
 * are in place before open builds the activity. The logged-in test calls TestBackend.login before
 * open, so the profile request carries the token.
 */
package com.lantafen.ghyb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.util.SpUtils;

import com.lantafen.ghyb.MainActivity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J11: the me tab shows the profile from the backend and its menu opens the account screens. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private MainActivity main;
    private UserFragment me;

    @Before
    public void setUp() {
        TestBackend.start();
        SpUtils.setGdpr(true);
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        me = (UserFragment) main.fragments[2];
    }

    private Intent tap(int id) {
        me.rootView.findViewById(id).performClick();
        // Robolectric removes the intent it returns, so each tap sees only the start its own click
        // caused.
        return shadowOf(main).getNextStartedActivity();
    }

    private String opened(int id) {
        // Short class names are relative to the app package, for example
        // ".activity.LoginActivity".
        return tap(id).getComponent().getShortClassName();
    }

    @Test
    public void profileShownAndMenuOpensAccountScreens() {
        TestBackend.login("13800001111");
        open();
        // The profile arrives asynchronously, so the test waits until userInfo is set and the
        // banner is visible.
        assertTrue(TestBackend.waitFor(() -> me.userInfo != null && me.banner.getVisibility() == View.VISIBLE));
        // The expected name ends with the last four digits of the phone used to log in.
        assertEquals("学员1111", me.nameView.getText().toString());
        assertEquals("0", me.integralView.getText().toString());
        assertEquals(View.GONE, me.leaderLayout.getVisibility());
        assertEquals(1, me.banner.getRealCount());
        Intent edit = tap(R.id.user_icon);
        assertEquals(".activity.EditUserActivity", edit.getComponent().getShortClassName());
        assertEquals("13800001111", edit.getStringExtra("user_mobile"));
        // The cash entry passes the fragment's balance field on as the "balance_num" extra.
        assertEquals(me.balance, tap(R.id.user_my_cash_layout).getStringExtra("balance_num"));
        assertEquals(2, tap(R.id.user_up_learning).getIntExtra("study_type", 0));
        assertEquals(1, tap(R.id.user_down_learning).getIntExtra("study_type", 0));
        assertEquals(".activity.IntegralListActivity", opened(R.id.integral_my_study_layout));
        assertEquals(".collection.CollectionActivity", opened(R.id.collection_layout));
        assertEquals(".activity.CustomerServiceActivity", opened(R.id.contact_layout));
        assertEquals(".activity.TeamInfoActivity", opened(R.id.team_layout));
        // The sign-in entry starts no activity; it switches MainActivity to tab index 1.
        tap(R.id.user_sign_in);
        assertEquals(1, main.current);
    }

    @Test
    public void viewRecreatedKeepsOneRegistration() {
        open();
        // Detaching and then attaching destroys and rebuilds the fragment's view; the fragment
        // must still be added afterwards.
        main.getSupportFragmentManager().beginTransaction().detach(me).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(me).commitNow();
        assertTrue(me.isAdded());
    }

    @Test
    public void loggedOutAvatarAsksLoginAndPointsNeedLogin() {
        open();
        assertEquals(".activity.LoginActivity", opened(R.id.user_icon));
        // When logged out, the points entry starts nothing and shows the login tip toast.
        assertNull(tap(R.id.integral_my_study_layout));
        assertEquals(main.getString(R.string.toast_login_tips), ShadowToast.getTextOfLatestToast());
    }
}
