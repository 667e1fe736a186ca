/*
 * Plays audio from a URL with an IjkMediaPlayer held by a bound Android service. Clients bind,
 * reach the service through PlayerBinder.getService, register a PlaybackListener and call play.
 * play resets the player, sets the source and prepares it in the background; onPrepared then
 * starts playback, applies any pending seek and reports the duration. The player is created in
 * onCreate and released in onDestroy, so every control method must be called between those two.
 */
package com.lantafen.ghyb.audiocenter;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.IOException;

import app.util.AppLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayerService extends Service implements IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener {
    public final String TAG = AudioPlayerService.class.getSimpleName();
    /**
     * Receives duration, completion and error callbacks; it may be null, and each callback checks
     * for that before forwarding.
     */
    public PlaybackListener listener;
    // Position to jump to once the next source has been prepared
    public int pendingSeek;
    /**
     * Built by initPlayer from onCreate; the control methods use it without a null check.
     */
    public IjkMediaPlayer mediaPlayer;
    /**
     * The same binder is returned to every client that binds.
     */
    public PlayerBinder binder = new PlayerBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (null != listener) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (null != listener) {
            listener.onError();
        }
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Info events are ignored.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mediaPlayer.start();
        // The pending seek is applied only when positive and within the duration. For example, a
        // pending 30000 ms seek on a 20000 ms track is skipped and not cleared, so it is tried
        // again after the next prepare.
        if (pendingSeek > 0 && pendingSeek <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(pendingSeek);
            pendingSeek = 0;
        }
        if (null != listener) {
            // Reported after start and any seek, once the prepared source's duration is known.
            listener.onDuration(mediaPlayer.getDuration());
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player has to exist before a client can bind and call play.
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    /**
     * Hands bound clients a direct reference to this service instance.
     */
    public class PlayerBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    /**
     * Registers this service for all five player callbacks that the class implements.
     */
    public final void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void play(String url) throws IOException {
        AppLog.error(TAG, "URL:" + url);
        // reset returns the player to its idle state so a new data source can be set, whatever
        // state the previous track left it in.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(url);
        // Returns at once; playback begins only when onPrepared fires.
        mediaPlayer.prepareAsync();
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void seekTo(int pos) {
        AppLog.debug(TAG, "seekTo pos = " + pos + ", mMediaPlayer.getDuration() = " + mediaPlayer.getDuration());
        // A position past the duration is silently dropped.
        if (pos <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(pos);
        }
    }

    public long getPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    /**
     * Consumed and cleared by the next onPrepared when it lies within the track.
     */
    public void setPendingSeek(int seek) {
        pendingSeek = seek;
    }

    public interface PlaybackListener {
        void onDuration(long duration);
        void onCompletion();
        void onError();
    }
}
