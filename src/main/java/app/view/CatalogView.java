/*
 * Receives the loaded catalog list, plus MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

import com.lantafen.ghyb.entity.CatalogEntity;

import java.util.List;

public interface CatalogView extends MessageListener {

    /**
     * 请求成功，刷新分类
     */
    void showCatalogs(List<CatalogEntity> catalogs);
}
