/*
 * Receives a list of BaseMediaEntity items, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.BaseMediaEntity;

import java.util.List;

public interface MediaListView extends MessageListener {

    /**
     * 请求成功，刷新（文章）集合
     */
    void showMediaList(List<BaseMediaEntity> eMedia);
}
