/*
 * Wraps an IjkMediaPlayer in a frame with three buttons and an optional thumb. startPlayLogic
 * resets and prepares the player, and the prepared callback starts play, posts the once-a-second
 * progress tick and calls onPrepared. Pause and resume drive the same player, and
 * onConfigurationChanged flips the fullscreen flag by orientation.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's standard player view (the video player library can't be had
 * here): a frame with the thumb and the back, fullscreen and lock buttons, playing through the
 * IjkMediaPlayer stand-in (a state machine: no decoding, no picture). Fullscreen is a state only.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final IjkMediaPlayer player = new IjkMediaPlayer();
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private View thumb;
    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;
    private boolean locked;
    private boolean fullscreen;
    private boolean paused;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!player.isPlaying()) return;
            int position = (int) player.getCurrentPosition();
            int duration = getDuration();
            if (progressListener != null) {
                progressListener.onProgress(position * 100 / duration, 0, position, duration);
            }
            postDelayed(this, 1000);
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = addButton(Gravity.TOP | Gravity.START);
        fullscreenButton = addButton(Gravity.BOTTOM | Gravity.END);
        addButton(Gravity.CENTER_VERTICAL | Gravity.START).setOnClickListener(v -> {
            locked = !locked;
            if (lockClickListener != null) lockClickListener.onClick(v, locked);
        });
        player.setOnPreparedListener(mp -> {
            player.start();
            post(progress);
            if (callBack != null) callBack.onPrepared(url, title, this);
        });
    }

    private ImageView addButton(int gravity) {
        ImageView button = new ImageView(getContext());
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setThumbImageView(View view) {
        if (thumb != null) removeView(thumb);
        thumb = view;
        if (view != null) addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    /** Plays the url set up from the start; onPrepared follows on the main thread. */
    public void startPlayLogic() {
        removeCallbacks(progress);
        paused = false;
        player.reset();
        player.setDataSource(url);
        player.prepareAsync();
    }

    /**
     * Always returns this here; the library returns the fullscreen player while one is shown.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (!player.isPlaying()) return;
        player.pause();
        paused = true;
    }

    /** Plays on only what onVideoPause paused. */
    public void onVideoResume(boolean seek) {
        // The seek argument is ignored here; in the library it decides whether to seek back to the
        // saved position.
        if (!paused) return;
        paused = false;
        player.start();
        post(progress);
    }

    public void release() {
        removeCallbacks(progress);
        player.release();
        fullscreen = false;
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = true;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** Leaves window fullscreen and tells the callback, with the title and this player. */
    public void clearFullscreenLayout() {
        fullscreen = false;
        if (callBack != null) callBack.onQuitFullscreen(url, title, this);
    }

    /** Landscape goes to window fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (land && !fullscreen) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (!land && fullscreen) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }
}
