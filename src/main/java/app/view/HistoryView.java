package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.BaseMediaEntity;

import java.util.List;

/**
 * History and favorites share BaseMediaEntity as their item type.
 */
public interface HistoryView extends MessageListener {

    /**
     * 查看历史
     */
    void showHistoryList(List<BaseMediaEntity> eMedia);

    /**
     * 获取收藏列表
     */
    void showFavoriteList(List<BaseMediaEntity> eMedia);
}
