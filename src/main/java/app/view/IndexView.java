/*
 * Receives the home index data, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.IndexEntity;

public interface IndexView extends MessageListener {

    /**
     * 请求成功，刷新首页数据
     */
    void showIndex(IndexEntity index);
}
