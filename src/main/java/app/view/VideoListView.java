/*
 * Receives a list of VideoEntity items, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.VideoEntity;

import java.util.List;

public interface VideoListView extends MessageListener {

    /**
     * 请求成功，刷新视频列表
     */
    void showVideoList(List<VideoEntity> videoEntities);
}
