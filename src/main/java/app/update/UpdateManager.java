/*
 * Process-wide singleton that asks the server for a newer version, offers it in a dialog on the
 * foreground activity, downloads the APK on request and hands it to the system installer.
 * Background steps run one at a time on a private HandlerThread: postInitMessage triggers init and
 * the version request, startDownload triggers downloadApk, and download callbacks post progress
 * and install messages back. Lifecycle callbacks track the last started activity and count starts;
 * the offer is made once version info has arrived, consent was read as accepted and more than one
 * start was counted. After release the handler is null, so postInitMessage and startDownload do
 * nothing.
 */
package app.update;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.VersionUpdateDialog;
import app.util.AppLog;
import app.util.SpUtils;
import app.util2.UrlUtils;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.entity.VersionEntity;

import java.io.File;
import java.lang.ref.WeakReference;

public class UpdateManager {
    private final String TAG = UpdateManager.class.getSimpleName();

    /**
     * Holder idiom: the JVM builds INSTANCE once, thread-safely, on first getInstance. Lifecycle
     * tracking begins only then, so earlier starts go uncounted.
     */
    private static class SingletonHolder {
        public static UpdateManager INSTANCE = new UpdateManager();

        public static UpdateManager getInstance() {
            return INSTANCE;
        }
    }

    private int versionCode;
    /**
     * Held weakly so it does not keep a finished activity alive; cleared only when that same
     * activity stops.
     */
    private static WeakReference<Activity> currentActivity = null;
    /**
     * Counts starts and is never lowered by stops; only release resets it. Example: the first
     * activity start makes 1, so no dialog; the next start of any activity makes 2.
     */
    private static int activityCount = 0;


    /**
     * Volatile because the main thread, the handler thread and OkHttp's thread all read or write
     * these flags.
     */
    private volatile boolean dialogShown = false;
    private volatile boolean downloadStarted = false;
    private volatile boolean apkReady = false;
    private volatile boolean gdprAccepted = false;

    public static UpdateManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private UpdateManager() {
        dialogShown = false;
        registerLifecycle();
        initHandler();
    }

    /**
     * Returns 0 if the lookup fails, and that 0 is then sent to the server as the installed
     * version.
     */
    public int getVersionCode() {
        try {
            PackageInfo packageInfo = BaseApplication.getContext()
                    .getPackageManager()
                    .getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private final static int INIT = 1000;
    private final static int DOWNLOAD_BEGIN = 1001;
    private final static int DOWNLOAD_PROGRESS = 1002;
    private final static int INSTALL_APK = 1004;
    private LoadingDialog dialog;
    private VersionEntity versionInfo;
    private File apkFile;
    private Handler handler;
    private HandlerThread handlerThread;
    private FileDownloader downloader;

    public void postInitMessage() {
        if (handler != null) {
            handler.sendEmptyMessage(INIT);
        }
    }

    /**
     * Stops any earlier thread and drops its pending messages before starting anew, so a single
     * looper runs all messages in order off the main thread.
     */
    private void initHandler() {
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quitSafely();
            handlerThread.interrupt();
            handlerThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handlerThread = new HandlerThread("UpdateManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case INIT: {
                        init();
                    }
                    break;
                    case DOWNLOAD_BEGIN: {
                        downloadApk();
                    }
                    break;
                    case DOWNLOAD_PROGRESS: {
                        // obj holds the boxed Integer set in onProgress.
                        onDownloadProgress((int) msg.obj);
                    }
                    break;
                    case INSTALL_APK: {
                        // The loading dialog closes before the installer opens; apkFile was set
                        // before this message was posted.
                        dismissUpdateDialog();
                        installApkFile(apkFile);
                    }
                    break;
                }
            }
        };
    }

    private void registerLifecycle() {
        BaseApplication.getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(@NonNull Activity activity) {
                        // Each start replaces the reference and raises the count, even when the
                        // same activity returns from the background.
                        currentActivity = new WeakReference<>(activity);
                        activityCount++;
                        if (versionInfo != null && gdprAccepted && activityCount > 1) {
                            // Makes the offer at most once until release clears the flag.
                            if (!dialogShown) {
                                dialogShown = true;
                                showDialogIfNeeded();
                            }
                            if (apkReady && !downloadStarted) {
                                downloadStarted = true;
                                onDownloadFinished();
                            }
                        }
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(@NonNull Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(@NonNull Activity activity) {
                        // Clears only if the stopped activity is still current. Example: going
                        // from A to B, B starts before A stops, so A's stop leaves B in place.
                        if (currentActivity != null &&
                                currentActivity.get() != null &&
                                currentActivity.get().equals(activity)) {
                            currentActivity = null;
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(@NonNull Activity activity) {

                    }
                });
    }

    /**
     * Runs on the handler thread. versionInfo can only be set by the request started here, after
     * the downloader exists, so downloadApk always finds a downloader when versionInfo is set.
     */
    private void init() {
        versionCode = getVersionCode();
        downloader = new FileDownloader();
        // Read once per init; consent given later has no effect until init runs again.
        gdprAccepted = SpUtils.isGdprAccepted();
        fetchVersionInfo();
    }

    private void showDialogIfNeeded() {
        // Skips while the loading dialog is up, so the offer does not cover a running download.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (versionInfo != null) {
            AppLog.error(TAG, "Version:" + versionInfo.toString());
            if (versionInfo.getIs_adv() == 1) {
                SpUtils.setAdShown(true);
            } else {
                SpUtils.setAdShown(false);
            }
            // Shown only when is_new is nonzero and an activity is still referenced; otherwise
            // nothing appears, yet dialogShown stays true.
            if (versionInfo.getIs_new() != 0) {
                if (currentActivity != null && currentActivity.get() != null) {
                    new VersionUpdateDialog(currentActivity.get(), versionInfo).show();
                }
            }
        }
    }

    public void release() {
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quitSafely();
            handlerThread.interrupt();
            handlerThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // With the count back at 0, the next start counts as 1 again.
        activityCount = 0;
        dialogShown = false;
        apkReady = false;
    }

    /**
     * Must run on the main thread, since it creates a dialog. Removing a pending DOWNLOAD_BEGIN
     * keeps at most one queued; one already handled is not undone, so a later call starts another
     * download.
     */
    public void startDownload() {
        if (versionInfo != null && currentActivity != null && currentActivity.get() != null) {
            dialog = new LoadingDialog(currentActivity.get());
            dialog.show();
        }
        if (handler != null) {
            handler.removeMessages(DOWNLOAD_BEGIN);
            handler.sendEmptyMessage(DOWNLOAD_BEGIN);
        }
    }

    private void fetchVersionInfo() {
        // Sends the installed version code; a failed request or empty data leaves versionInfo
        // null, and no offer is made.
        ApiClient.getInstance().getVersion(String.valueOf(versionCode), 1).subscribe(new ApiSubscriber<DataEntity<VersionEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DataEntity<VersionEntity> response) {
                if (response != null && response.getData() != null) {
                    versionInfo = response.getData();
                }
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    private void installApkFile(File file) {
        try {
            AppLog.error(TAG, "Start install APK,File PATH:" + file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.DEFAULT");
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(BaseApplication.getContext(),
                        "com.lantafen.ghyb.fileProvider",
                        file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // With no started activity the install is only logged and not retried.
            if (currentActivity != null && currentActivity.get() != null) {
                AppLog.error(TAG, "start install startActivity");
                currentActivity.get().startActivity(intent);
            } else {
                AppLog.error(TAG, "sCurrentActivity isNull");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadApk() {
        if (versionInfo != null && UrlUtils.isValidUrl(versionInfo.getUrl())) {
            // Saves to the app's internal files directory under a fixed name, so each download
            // replaces the previous APK.
            downloader.download(versionInfo.getUrl(),
                    BaseApplication.getContext().getFilesDir().getAbsolutePath(),
                    "ghyb.apk",
                    new FileDownloader.DownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Set before INSTALL_APK is posted, so the handler thread sees the new
                            // file.
                            apkFile = file;
                            AppLog.error(TAG, "onDownloadSuccess Path:" + apkFile.getAbsolutePath());
                            AppLog.error(TAG, "Update File Size:" + apkFile.length());
                            apkReady = true;
                            if (handler != null) {
                                handler.sendEmptyMessage(INSTALL_APK);
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                            AppLog.error(TAG, "onDownloading progress:" + progress);
                            if (handler != null) {
                                Message message = new Message();
                                message.what = DOWNLOAD_PROGRESS;
                                message.obj = progress;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            AppLog.error(TAG, "Download Failed:" + e.getLocalizedMessage());
                            dismissUpdateDialog();
                        }
                    });
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void onDownloadProgress(int progress) {
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    private void onDownloadFinished() {
    }

    private void dismissUpdateDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
