/*
 * Receives one loaded audio detail, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.AudioDetailEntity;

public interface AudioDetailView extends MessageListener {

    /**
     * 请求成功，刷新音频详情
     */
    void showAudioDetail(AudioDetailEntity audioDetail);
}
