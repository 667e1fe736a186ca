/* Stand-in for the analytics SDK (Umeng), which can't be had here: page resume/pause reports, counted nowhere. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
