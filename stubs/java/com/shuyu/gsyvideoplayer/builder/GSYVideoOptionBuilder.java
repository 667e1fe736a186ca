/*
 * Keeps the thumb, url, title, callback and lock listener, and build copies them onto the player,
 * always set up with play caching off.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's option builder (the video player library can't be had here).
 * Options about touch, rotation, animation and caching have no effect on this player.
 */
public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private String url;
    private String videoTitle;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        videoTitle = title;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean on) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean on) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean on) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean on) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean on) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean on) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean on) {
        return this;
    }

    /** Hands the options to the player; startPlayLogic then plays them. */
    public void build(StandardGSYVideoPlayer player) {
        player.setThumbImageView(thumbImageView);
        player.setUp(url, false, videoTitle);
        player.setVideoAllCallBack(callBack);
        player.setLockClickListener(lockClickListener);
    }
}
