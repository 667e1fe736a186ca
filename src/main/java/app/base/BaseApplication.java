/*
 * Holds the running Application in static fields so code without a Context can reach it, and runs
 * subclass setup only in the main process. The constructor fills the statics before onCreate, so
 * getContext and getApplication work from then on. isMainProcess compares the name of the process
 * with this pid against the package name, and onCreate calls initMainProcess only when they match.
 * getResources forces the font scale back to 1.0 so sp sizes follow dp.
 */
package app.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * 基础应用类
 */

public abstract class BaseApplication extends Application {

    /**
     * Set by the constructor; stays null until the Application object has been built in this
     * process.
     */
    public static Application application;
    public static Context context;

    public BaseApplication() {
        application = this;
        context = this;
    }

    public static Application getApplication() {
        return application;
    }


    /**
     * Returns null when the ActivityManager is missing or no running process carries this pid;
     * isMainProcess then yields false, because TextUtils.equals(null, packageName) is false.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }


    public static Context getContext() {
        return context;
    }

    /**
     * 是否为主进程
     */
    public static boolean isMainProcess() {
        return TextUtils.equals(getProcessName(BaseApplication.getContext()), getContext().getPackageName());
    }

    /**
     * 单独在主进程初始化
     */
    public abstract void initMainProcess();


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Rewrites the configuration only when the user font scale differs from 1.0, e.g. 1.3
        // becomes 1.0, so text in sp renders at the same size as in dp.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            //修正sp与dp
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Processes whose name differs from the package name skip initMainProcess.
        if (isMainProcess()) {
            initMainProcess();
        }


    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

}
