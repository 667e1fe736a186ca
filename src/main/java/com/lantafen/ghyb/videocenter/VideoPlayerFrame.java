/*
 * Hosts a full-size SurfaceView for an IMediaPlayer on a black background and relays player
 * events. When the surface changes, its holder is given to mediaPlayer if one is set.
 * preparedListener forwards preparation to the registered VideoListener, and videoSizeListener
 * fixes the surface buffer to the video's size. setDataSource and setPath only record the path and
 * headers.
 */
package com.lantafen.ghyb.videocenter;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.base.module.player.VideoListener;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerFrame extends FrameLayout {

    public IMediaPlayer mediaPlayer = null;
    public AudioManager audioManager;
    public SurfaceView surfaceView = null;
    public boolean started = false;
    public VideoListener videoListener;
    public Context context;
    public String path;
    public Map<String, String> headers;

    public VideoPlayerFrame(Context context) {
        this(context, null);
    }

    public VideoPlayerFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init runs, because init looks up the audio service through this field.
        this.context = context;
        init(context);
    }

    /**
     * 给播放器添加侦听器
     */
    private void setListener(IMediaPlayer iMediaPlayer) {
        // Only these two events are wired; other player callbacks are not set here.
        iMediaPlayer.setOnPreparedListener(preparedListener);
        iMediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
    }

    /**
     * 添加surfaceView
     */
    public final void initSurfaceView() {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The holder is handed to the player only here, so a player assigned after the
                // last surface change gets no display until the surface changes again.
                if (null != mediaPlayer) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT, Gravity.CENTER);
        // Index 0 keeps the surface beneath any child added later.
        addView(surfaceView, 0, params);
    }

    public final void init(Context context) {
        setBackgroundColor(Color.BLACK);
        initSurfaceView();
        audioManager = (AudioManager) this.context.getApplicationContext().getSystemService
                (Context.AUDIO_SERVICE);
    }

    /**
     * Only stores the values; nothing here opens or prepares a stream.
     */
    public void setDataSource(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
    }

    public void setPath(String path) {
        setDataSource(path, null);
    }

    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer
            .OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Without a registered listener the event is dropped.
            if (null != videoListener) {
                videoListener.onPrepared(mp);
            }
        }
    };

    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer
            .OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int
                sar_den) {
            // Size is read back from the player rather than from the callback arguments. A zero
            // side is skipped, so the surface is left as it is.
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }

            // Fixes the surface buffer, for example to 1280 by 720, while the view stays
            // MATCH_PARENT, so the system scales the frames to the view's bounds.
            surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
        }
    };

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
