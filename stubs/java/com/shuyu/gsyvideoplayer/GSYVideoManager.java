package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's manager (the video player library can't be had here): only
 * leaving window fullscreen.
 */
public class GSYVideoManager {

    /**
     * Takes the activity's player out of window fullscreen; false when none is in it.
     */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) return false;
        StandardGSYVideoPlayer player = findFull(((Activity) context).findViewById(android.R.id.content));
        if (player == null) return false;
        player.clearFullscreenLayout();
        return true;
    }

    private static StandardGSYVideoPlayer findFull(View view) {
        if (view instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) view).isIfCurrentIsFullscreen()) {
            return (StandardGSYVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StandardGSYVideoPlayer found = findFull(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
