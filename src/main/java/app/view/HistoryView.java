package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.BaseMediaEntity;

import java.util.List;

/**
 * Audio and video history share BaseMediaEntity as their item type.
 */
public interface HistoryView extends MessageListener {

    /**
     * 视频学习纪录
     */
    void showVideoHistory(List<BaseMediaEntity> eMedia);

    /**
     * 音频学习纪录
     */
    void showAudioHistory(List<BaseMediaEntity> eMedia);
}
