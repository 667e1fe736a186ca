/*
 * Drives the phone login flow through LoginActivity and VerificationCodeActivity against
 * TestBackend, which setUp starts before each test. requestCode builds a login screen, fills the
 * phone field, sets the agreement box and taps the get-code button. enterCode starts the code
 * screen from an intent and fills the code field. The happy path passes the intent LoginActivity
 * started, and the code SmsGateway recorded, into enterCode, then reads the token SpUtils stored.
 * The other tests expect a toast in place of navigation and no stored token.
 */
package com.lantafen.ghyb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.base.BaseApplication;
import app.util.SpUtils;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.SmsGateway;

/** J2: phone number, agreement box and SMS code through LoginActivity and VerificationCodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Eleven digits; badNumberRejected uses a ten-digit number and boxNotTickedAsksForAgreement a
     * different number, so their checks cannot see codes issued for this one.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private LoginActivity requestCode(String phone, boolean tick) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_phone)).setText(phone);
        login.agreeCheckBox.setChecked(tick);
        login.findViewById(R.id.btn_getauthcode).performClick();
        return login;
    }

    private VerificationCodeActivity enterCode(Intent intent, String code) {
        VerificationCodeActivity ver = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        ((EditText) ver.findViewById(R.id.ver_code_et)).setText(code);
        return ver;
    }

    /**
     * Reads "token" with "" as the default, so an empty result means no login was saved.
     */
    private static String token() {
        return (String) SpUtils.get(BaseApplication.getContext(), "token", "");
    }

    /**
     * The comparison goes to waitFor as a lambda rather than being evaluated once, because the
     * toast follows a server reply; the expected text is the resource string resolved through the
     * activity.
     */
    private static void assertToast(Activity a, int text) {
        assertTrue(TestBackend.waitFor(() -> a.getString(text).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void codeRequestedThenLoginStoresToken() {
        LoginActivity login = requestCode(PHONE, true);
        // LoginActivity finishes once the code request is handled, and the intent it started is
        // what carries the phone into the code screen.
        assertTrue(TestBackend.waitFor(login::isFinishing));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        // Feeds the code the gateway last issued for PHONE, so login should succeed.
        VerificationCodeActivity ver = enterCode(next, SmsGateway.lastCode(PHONE));
        assertTrue(TestBackend.waitFor(() -> !token().isEmpty() && ver.isFinishing()));
        assertEquals(ver.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boxNotTickedAsksForAgreement() {
        // A number never requested elsewhere here, so a null lastCode proves no code was sent for
        // it.
        LoginActivity login = requestCode("13700137000", false);
        assertToast(login, R.string.agreement_inapppermission_info);
        assertNull(SmsGateway.lastCode("13700137000"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void badNumberRejected() {
        LoginActivity login = requestCode("1380013800", true);
        assertToast(login, R.string.alert_phone_invalid);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsLoginError() {
        // Requests a code straight from the backend, without a token, so the code screen can be
        // tested alone with an intent that holds only the mobile extra.
        TestBackend.post("api/user/getCode", "mobile=" + PHONE, "");
        // Picks a code that cannot match the issued one: if the gateway issued 111111, 222222 is
        // sent, otherwise 111111.
        String wrong = SmsGateway.lastCode(PHONE).equals("111111") ? "222222" : "111111";
        VerificationCodeActivity ver = enterCode(new Intent().putExtra("mobile", PHONE), wrong);
        assertToast(ver, R.string.login_error);
        // A rejected code leaves the token at its empty default, and the screen stays open for
        // another try.
        assertEquals("", token());
        assertFalse(ver.isFinishing());
    }
}
