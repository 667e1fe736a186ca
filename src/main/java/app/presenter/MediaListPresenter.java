/*
 * Loads one page of media entries of a given type and shows them through the view's showMediaList.
 * Failures and missing payloads are reported through onMessage.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.view.MediaListView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.BaseMediaEntity;

public class MediaListPresenter extends BasePresenter<MediaListView> {

    /**
     * Although the view shows a media list, the data comes from ApiClient.getCollectionList, with
     * type and page passed unchanged.
     */
    public void loadMediaList(String type,int page) {
        ApiClient.getInstance()
                .getCollectionList(type,page)
                .subscribe(new ApiSubscriber<ListEntity<BaseMediaEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEntity<BaseMediaEntity> dataBean) {
                        // Null data is reported as a message. A non-null empty list still goes to
                        // showMediaList.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showMediaList(dataBean.getData());
                    }
                });

    }
}
