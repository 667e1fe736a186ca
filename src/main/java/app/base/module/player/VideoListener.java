package app.base.module.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Told when the player of a VideoPlayerFrame is prepared.
 */
public interface VideoListener {
    void onPrepared(IMediaPlayer mp);
}
