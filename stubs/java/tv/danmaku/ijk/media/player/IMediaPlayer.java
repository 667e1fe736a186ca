/*
 * Declares the display and video-size members and the listener interfaces that IjkMediaPlayer
 * implements or accepts.
 */
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

/**
 * Stand-in for ijkplayer's player interface (the engine can't be had here): only the members the
 * app calls. See IjkMediaPlayer.
 */
public interface IMediaPlayer {
    void setDisplay(SurfaceHolder holder);

    int getVideoWidth();

    int getVideoHeight();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
