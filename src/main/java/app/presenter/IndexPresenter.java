/*
 * Loads the index data with one parameterless request, ApiClient.getIndex, and hands it to the
 * view's showIndex. Failures and a missing payload are both reported through onMessage: a failure
 * with the exception message, a missing payload with a fixed message.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.view.IndexView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.entity.IndexEntity;

public class IndexPresenter extends BasePresenter<IndexView> {

    public void loadIndex(){
        ApiClient.getInstance()
                .getIndex()
                .subscribe(new ApiSubscriber<DataEntity<IndexEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<IndexEntity> dataBean) {
                        // Either a null wrapper or null data ends here with the fixed message, so
                        // showIndex only ever sees non-null data.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showIndex(dataBean.getData());
                    }
                });
    }

}
