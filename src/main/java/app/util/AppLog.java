/*
 * Logging wrapper that forwards to android.util.Log only when AppConfig.DEBUG is true, so with
 * DEBUG false every call does nothing.
 */
package app.util;

import android.util.Log;

import app.AppConfig;

/**
 * 自定义日志工具
 */

public final class AppLog {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag + "", msg);
        }
    }

    public static void error(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag + "", msg);
        }
    }

    /**
     * info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag + "", msg);
        }
    }
}
