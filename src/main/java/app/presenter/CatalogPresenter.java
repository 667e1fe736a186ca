/*
 * Loads the catalog list for one id through ApiClient.getCatalog and passes it to the view's
 * showCatalogs. A failed request shows the exception message and a missing payload shows a fixed
 * message, both through onMessage.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.view.CatalogView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.CatalogEntity;

public class CatalogPresenter extends BasePresenter<CatalogView> {

    public void loadCatalog(int id) {

        ApiClient.getInstance()
                .getCatalog(id)
                .subscribe(new ApiSubscriber<ListEntity<CatalogEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base presenter's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEntity<CatalogEntity> dataBean) {
                        // Only a non-null data list reaches showCatalogs, and that list may still
                        // be empty.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showCatalogs(dataBean.getData());
                    }
                });

    }
}
