/*
 * Receives one loaded NewsDetail, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.NewsDetail;

public interface NewsDetailView extends MessageListener {

    /**
     * 请求成功，刷新（文章）详情
     */
    void showNewsDetail(NewsDetail news);
}
