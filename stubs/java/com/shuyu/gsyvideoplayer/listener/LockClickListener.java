package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's lock-button listener (the video player library can't be had
 * here): lock is the new state.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
