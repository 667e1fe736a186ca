/*
 * Receives a list of NewsEntity items, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.NewsEntity;

import java.util.List;

public interface NewsListView extends MessageListener {

    /**
     * 请求成功，刷新（文章）集合
     */
    void showNewsList(List<NewsEntity> news);
}
