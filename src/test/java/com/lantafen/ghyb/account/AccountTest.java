/*
 * Tests the account screens against the TestBackend stub. Each test starts a fresh backend, logs a
 * phone number in, seeds records by posting forms straight to the server with that token, and
 * starts an activity with the extras its caller passes. It then drives views and dialogs through
 * Robolectric shadows and waits on the main looper for replies. Results are checked on screen or
 * read back from the server's userinfo record.
 */
package com.lantafen.ghyb.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.util2.ThreadUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.activity.CommonWebActivity;
import com.lantafen.ghyb.activity.CustomerServiceActivity;
import com.lantafen.ghyb.activity.EditUserActivity;
import com.lantafen.ghyb.activity.GiftListActivity;
import com.lantafen.ghyb.activity.IntegralListActivity;
import com.lantafen.ghyb.activity.MyCashActivity;
import com.lantafen.ghyb.activity.TeamInfoActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens (J12-J17) against the backend replacement, started as UserFragment starts them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The token from login, sent in the token header by post and info.
     */
    private String token;

    @Before
    public void setUp() {
        TestBackend.start();
        // login also stores the token where the app reads it, so requests made by the activities
        // act as the same user.
        token = TestBackend.login("13800000009");
    }

    private void post(String path, String form) {
        TestBackend.post(path, form, token);
    }

    private JsonObject info() {
        // Reads the user record straight from the server, so saved changes are checked
        // independently of what the screen shows.
        return JsonParser.parseString(TestBackend.post("api/user/userinfo", "", token)).getAsJsonObject().getAsJsonObject("data");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass aims the caller's intent at the activity; setup runs it through create, start
        // and resume.
        return Robolectric.buildActivity(type, intent.setClass(BaseApplication.getContext(), type)).setup().get();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Nothing lays the list out by itself here, so it is measured and laid out at 1080 by 1920
        // to create view holders; positions outside that area still give null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static EditUserActivity editor() {
        // Name, member type id 1 and team id "0" as extras; type id 1 is expected to show as 普通会员.
        return start(EditUserActivity.class, new Intent().putExtra("user_name", "学员0009")
                .putExtra("type_name_id", 1).putExtra("user_team_id", "0"));
    }

    @Test
    public void nameTeamAndMemberTypeAreSaved() {
        EditUserActivity a = editor();
        assertEquals("普通会员", text(a, R.id.tv_member_type));
        a.findViewById(R.id.tv_user_name).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("小王");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.tv_team).performClick();
        // The team list comes from the server, so the test waits until the dialog shows it.
        assertTrue(TestBackend.waitFor(() -> dialog().isShowing() && dialog().getListView() != null));
        // The second team, expected in the saved record as 第二团队.
        shadowOf(dialog()).clickOnItem(1);
        a.findViewById(R.id.tv_member_type).performClick();
        // The second member type, saved as type_id 2.
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("合伙人", text(a, R.id.tv_member_type));
        a.findViewById(R.id.btn_ok).performClick();
        // The activity finishes only after the save request succeeds, so the record read below
        // holds the new values.
        assertTrue(TestBackend.waitFor(a::isFinishing));
        JsonObject u = info();
        assertEquals("小王", u.get("name").getAsString());
        assertEquals("第二团队", u.get("team_name").getAsString());
        assertEquals(2, u.get("type_id").getAsInt());
    }

    @Test
    public void galleryAvatarIsUploadedAndItsUrlSaved() throws Exception {
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        EditUserActivity a = editor();
        a.findViewById(R.id.img_avatar).performClick();
        // Item 0 is the gallery choice, confirmed by the ACTION_GET_CONTENT intent below.
        shadowOf(dialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result hands back a file URI for the three-byte temp file; its content does not
        // matter for the upload.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtils.executorAsync;
        // The upload runs on ThreadUtils.executorAsync; the check expects it to be that pool's
        // first completed task.
        assertTrue(TestBackend.waitFor(() -> pool.getCompletedTaskCount() == 1));
        a.findViewById(R.id.btn_ok).performClick();
        assertTrue(TestBackend.waitFor(a::isFinishing));
        String photo = info().get("photo").getAsString();
        // The saved photo must be a URL on this loopback server under /u/ with a numeric name.
        assertTrue(photo, photo.matches("http://127\\.0\\.0\\.1:\\d+/u/\\d+\\.jpg"));
    }

    @Test
    public void failedAvatarUploadIsTold() throws Exception {
        File picture = File.createTempFile("avatar", ".jpg");
        EditUserActivity a = editor();
        // Stopping the server first makes the avatar upload fail.
        TestBackend.server.stop();
        a.findViewById(R.id.img_avatar).performClick();
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertTrue(TestBackend.waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast())));
        // Clearing the toasts means the second wait sees a new toast, not the first one.
        ShadowToast.reset();
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent has a handler in
        // the shadow package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        a.findViewById(R.id.img_avatar).performClick();
        shadowOf(dialog()).clickOnItem(1);
        // The camera result carries no data; the upload must still be attempted and its failure
        // told with the same toast.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(TestBackend.waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pointsHistoryPagesOnLoadMore() {
        // One record with id 1, then ten alternating ids 2 and 3: eleven entries, one more than
        // the first page holds.
        post("api/activity/record", "id=1");
        for (int i = 0; i < 5; i++) {
            post("api/activity/record", "id=2");
            post("api/activity/record", "id=3");
        }
        IntegralListActivity a = start(IntegralListActivity.class, new Intent());
        // The first page holds 10 entries; loading more adds the eleventh.
        assertTrue(TestBackend.waitFor(() -> a.adapter.getItemCount() == 10));
        a.startLoadMore();
        assertTrue(TestBackend.waitFor(() -> a.adapter.getItemCount() == 11));
        // Row 10 shows the id 1 record, posted first, so the list is expected newest first.
        assertEquals("每日签到", ((TextView) row(a.recyclerView, 10).itemView.findViewById(R.id.title)).getText());
        assertEquals("+5", ((TextView) row(a.recyclerView, 10).itemView.findViewById(R.id.integral)).getText());
    }

    @Test
    public void cashRecordShowsCreditsAndDebits() {
        post("api/activity/record", "id=1");
        post("api/activity/record", "id=7");
        // Of these three posts only two appear in the cash list: the 1.88 credit and the 0.30
        // withdrawal debit, newest first.
        post("api/user/withdrawal", "id=1&mobile=a&name=b");
        GiftListActivity a = start(GiftListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rv_data);
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("-0.30", ((TextView) row(list, 0).itemView.findViewById(R.id.balance)).getText());
        assertEquals("+1.88", ((TextView) row(list, 1).itemView.findViewById(R.id.balance)).getText());
    }

    private MyCashActivity withdraw(int position) {
        post("api/activity/record", "id=1");
        post("api/activity/record", "id=7");
        MyCashActivity a = start(MyCashActivity.class, new Intent().putExtra("balance_num", "1.88"));
        // The screen is ready once three withdrawal options and a sign day count of 1 have loaded.
        assertTrue(TestBackend.waitFor(() -> a.adapter.getItemCount() == 3 && a.signDay == 1));
        // Position 0 is expected to be accepted and position 1 refused for too few sign days.
        row(a.withdrawList, position).itemView.performClick();
        a.findViewById(R.id.btn_submit).performClick();
        ((EditText) dialog().findViewById(R.id.hour_input)).setText("alipay-9");
        ((EditText) dialog().findViewById(R.id.minute_input)).setText("王五");
        dialog().findViewById(R.id.submit_button).performClick();
        return a;
    }

    @Test
    public void withdrawalIsAccepted() {
        MyCashActivity a = withdraw(0);
        assertTrue(TestBackend.waitFor(a::isFinishing));
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        // 1.88 minus the 0.30 withdrawn leaves 1.58.
        assertEquals("1.58", info().get("balance").getAsString());
    }

    @Test
    public void withdrawalRefusedShowsTheServerMessage() {
        MyCashActivity a = withdraw(1);
        // The screen shows the sign days as 1 of 7.
        assertEquals("1/7", text(a, R.id.tv_sign_day));
        assertTrue(TestBackend.waitFor(() -> "签到天数不足".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
    }

    @Test
    public void teamFiguresAreShown() {
        post("api/user/editInfo", "name=a&type_id=1&team_id=5");
        // A study span of 0 to 3720 seconds is 62 minutes, shown as 1时2分.
        post("api/Study/reported", "type=1&study_id=301&start_time=0&end_time=3720");
        post("api/activity/record", "id=1");
        TeamInfoActivity a = start(TeamInfoActivity.class, new Intent());
        // The member count layout turning visible marks the team data as loaded.
        assertTrue(TestBackend.waitFor(() -> a.userNumLayout.getVisibility() == View.VISIBLE));
        assertEquals("1时2分", text(a, R.id.tv_study_time));
        assertEquals("1人", text(a, R.id.tv_sign_num));
    }

    @Test
    public void customerServiceQrCodeIsShown() {
        CustomerServiceActivity a = start(CustomerServiceActivity.class, new Intent());
        ImageView qr = a.findViewById(R.id.qrcode_view);
        // The QR code is loaded after the activity starts, so the test waits for a drawable.
        assertTrue(TestBackend.waitFor(() -> qr.getDrawable() != null));
    }

    @Test
    public void webPageOpensAndClosesWithoutUrl() {
        String url = TestBackend.server.baseUrl() + "f/a.html";
        CommonWebActivity a = start(CommonWebActivity.class, new Intent().putExtra("webViewUrl", url));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // Without the webViewUrl extra the activity finishes during setup.
        assertTrue(start(CommonWebActivity.class, new Intent()).isFinishing());
    }
}
