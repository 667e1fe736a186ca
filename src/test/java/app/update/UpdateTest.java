/*
 * Checks the self-update flow against the TestBackend stub. offerUpdate starts a fresh backend,
 * stores privacy consent, replaces the UpdateManager singleton by reflection, posts its init
 * message and keeps cycling a PushRouteActivity until an AlertDialog appears. The tests then click
 * later_button and expect a loading dialog, a download into the files directory and an install
 * intent, or, with the server stopped, the loading dialog closing. FileDownloader and
 * VersionUpdateDialog are also checked on their own.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import app.ui.dialog.VersionUpdateDialog;
import app.util.SpUtils;

import com.google.gson.Gson;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.activity.PushRouteActivity;
import com.lantafen.ghyb.entity.VersionEntity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Self-update: the backend's version record offers the update, the download ends in the install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Starts a fresh manager at the backend and waits for its optional update offer. */
    private static AlertDialog offerUpdate() throws Exception {
        TestBackend.start();
        SpUtils.setGdpr(true);
        // the singleton outlives the Application of an earlier test: give this one its own, as at app start
        UpdateManager.getInstance().release();
        // The constructor is not public, so it is made accessible and the new instance is written
        // into SingletonHolder.INSTANCE, after which getInstance returns it.
        Constructor<UpdateManager> init = UpdateManager.class.getDeclaredConstructor();
        init.setAccessible(true);
        Field holder = Class.forName("app.update.UpdateManager$SingletonHolder").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        holder.set(null, init.newInstance());
        // Starts the manager's version check; the offer dialog shows only after the backend's
        // reply and a return to the screen.
        UpdateManager.getInstance().postInitMessage();
        // setup runs the activity through create, start and resume, giving the manager a resumed
        // screen to show its dialog on.
        ActivityController<PushRouteActivity> screen = Robolectric.buildActivity(PushRouteActivity.class).setup();
        // the user comes back to the screen until the version record has arrived
        assertTrue(TestBackend.waitFor(() -> {
            screen.pause().stop().start().resume();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        }));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() throws Exception {
        AlertDialog offer = offerUpdate();
        // For an optional update the update button is hidden; the forced case at the end expects
        // the reverse.
        assertEquals(View.GONE, offer.findViewById(R.id.update_button).getVisibility());
        offer.findViewById(R.id.later_button).performClick();
        // The newest dialog after the click is taken to be the loading dialog.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();

        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda passed to waitFor store the intent it finds.
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the loop keeps the first
        // started activity once seen.
        assertTrue(TestBackend.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null));
        // Idling once more runs main-thread work queued alongside the install start, such as the
        // final progress and the dismissal checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, ((ProgressBar) loading.findViewById(R.id.progressBar)).getProgress());
        assertFalse(loading.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over as a content URI from the file provider under the apk path, not
        // as a file URI.
        assertEquals("content://com.lantafen.ghyb.fileProvider/apk/ghyb.apk", install[0].getData().toString());
        // The downloaded file must hold the full 4096 bytes the backend serves for it.
        assertEquals(4096, new File(app.getFilesDir(), "ghyb.apk").length());
    }

    @Test
    public void failedDownloadClosesTheLoadingDialog() throws Exception {
        AlertDialog offer = offerUpdate();
        // Stopping the server before the click makes the download request fail.
        TestBackend.server.stop();
        offer.findViewById(R.id.later_button).performClick();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // The loading dialog must appear first and only then close on failure, which waitFor polls
        // for.
        assertTrue(loading.isShowing());
        assertTrue(TestBackend.waitFor(() -> !loading.isShowing()));
    }

    @Test
    public void errorStatusIsNoDownload() throws Exception {
        TestBackend.start();
        CompletableFuture<Object> result = new CompletableFuture<>();
        // The stub answers f/none.apk with an error status; the CompletableFuture takes whichever
        // callback fires, and the test expects onError with an IOException rather than onSuccess
        // with a file.
        new FileDownloader().download(TestBackend.server.baseUrl() + "f/none.apk",
                RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(), "none.apk",
                new FileDownloader.DownloadListener() {
                    public void onSuccess(File file) { result.complete(file); }
                    public void onProgress(int progress) { }
                    public void onError(Exception e) { result.complete(e); }
                });
        assertTrue(result.get(5, TimeUnit.SECONDS) instanceof IOException);
    }

    @Test
    public void forcedUpdateOffersOnlyUpdate() {
        VersionUpdateDialog offer = new VersionUpdateDialog(Robolectric.setupActivity(PushRouteActivity.class),
                new Gson().fromJson("{\"is_update\":1}", VersionEntity.class));
        assertEquals(View.GONE, offer.cancelButton.getVisibility());
        assertEquals(View.GONE, offer.laterButton.getVisibility());
        assertEquals(View.VISIBLE, offer.updateButton.getVisibility());
    }
}
