/*
 * Receives a list of loaded audio entries, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.AudioEntity;

import java.util.List;

public interface AudioListView extends MessageListener {

    /**
     * 请求成功，刷新音频列表
     */
    void showAudioList(List<AudioEntity> audioEntities);
}
