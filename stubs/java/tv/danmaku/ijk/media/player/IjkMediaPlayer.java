/*
 * start keeps a stored position and schedules completion for the remaining time, and pause folds
 * the elapsed time back into position. reset and release clear the source and the position, so
 * prepareAsync needs a new setDataSource.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (the native engine can't be had here): a plain state
 * machine keeping url, prepared, playing, position and duration. No decoding, no rendering, no
 * sound. prepareAsync answers onPrepared on the main thread; a started source runs on the clock
 * and calls onCompletion when its DURATION is reached. Video size is never known (0 x 0).
 */
public class IjkMediaPlayer implements IMediaPlayer {
    /** Every source is taken to last this long, in ms. */
    public static final long DURATION = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;

    private final Runnable prepare = () -> {
        prepared = true;
        if (onPrepared != null) onPrepared.onPrepared(this);
    };

    private final Runnable complete = () -> {
        position = DURATION;
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    };

    public void setDataSource(String path) {
        url = path;
    }

    public void prepareAsync() {
        if (url == null) throw new IllegalStateException("no data source");
        handler.post(prepare);
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= DURATION) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(complete, DURATION - position);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        stop();
        handler.removeCallbacks(prepare);
        url = null;
        position = 0;
    }

    public void release() {
        reset();
    }

    public void seekTo(long msec) {
        if (!prepared) return;
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, DURATION));
        if (wasPlaying) start();
        // Called at once here, inside seekTo; ijkplayer calls it later, once the seek is done.
        if (onSeekComplete != null) onSeekComplete.onSeekComplete(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!playing) return position;
        return Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt);
    }

    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    /**
     * The listener is dropped, so no error is ever reported; ijkplayer calls it when playback
     * fails.
     */
    public void setOnErrorListener(OnErrorListener listener) {
    }
}
