/*
 * Receives one loaded VideoDetailEntity, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.VideoDetailEntity;

public interface VideoDetailView extends MessageListener {

    /**
     * 请求成功，刷新视频详情
     */
    void showVideoDetail(VideoDetailEntity videoEntities);
}
