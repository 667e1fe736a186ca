/*
 * Launches MainActivity through the manifest's launch intent, with a fresh backend for each test.
 * On a first run the privacy dialog must appear: its left button stores consent and keeps the
 * activity, and its right button finishes it without consent. With consent preset, the tests check
 * that switching tabs shows one of three fragments and hides, not removes, the others, and that a
 * sign extra opens tab 1 directly.
 */
package com.lantafen.ghyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J1: the launcher from the manifest, the privacy dialog on first run, the three kept tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static MainActivity launch(Intent intent) {
        // setup runs create, start and resume, so the privacy dialog is already showing when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so the assertion on its component
        // checks that MainActivity is the launcher.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstRunAsksPrivacyAcceptKeepsTheApp() {
        Intent intent = launcher();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = launch(intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.leftButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.isGdprAccepted());
        assertFalse(main.isFinishing());
        // Clearing the recorded dialogs makes the null below mean that the second launch, with
        // consent stored, opened no dialog.
        ShadowDialog.reset();
        launch(launcher());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rejectFinishes() {
        MainActivity main = launch(launcher());
        ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SpUtils.isGdprAccepted());
    }

    @Test
    public void tabsAreKeptAndShownOrHidden() {
        SpUtils.setGdpr(true);
        MainActivity main = launch(launcher());
        assertTrue(main.fragments[0].isVisible());
        main.findViewById(R.id.tab_me).performClick();
        assertTrue(main.fragments[2].isVisible());
        // The first tab's fragment stays added while hidden, so its state survives a switch.
        assertTrue(main.fragments[0].isHidden() && main.fragments[0].isAdded());
        main.selectSignTab();
        assertTrue(main.fragments[1].isVisible() && main.fragments[2].isHidden());
        // Only the selected tab's view is marked selected.
        assertTrue(main.tabs[1].isSelected() && !main.tabs[2].isSelected());
    }

    @Test
    public void signReminderOpensTheSignTab() {
        SpUtils.setGdpr(true);
        MainActivity main = launch(launcher().putExtra("noti_main_sign", 2));
        assertTrue(main.fragments[1].isVisible());
        // Fragment 0 was never added, so the extra selects tab 1 at start instead of switching to
        // it after the default tab.
        assertFalse(main.fragments[0].isAdded());
    }
}
