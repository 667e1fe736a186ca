/*
 * Loads one page of the video list for an id into a VideoListView through ApiClient.getVideoList.
 * The subscription's Disposable goes to addDisposable. A response with data is passed to
 * showVideoList; null data or an ApiException ends in onMessage.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.view.VideoListView;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.VideoEntity;

public class VideoListPresenter extends BasePresenter<VideoListView> {

    /**
     * id is sent as a string form field named id and page as page; neither is validated here.
     */
    public void loadVideoList(String id, int page) {
        ApiClient.getInstance().getVideoList(id, page)
                .subscribe(new ApiSubscriber<ListEntity<VideoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ListEntity<VideoEntity> response) {
                        // A null response or null data goes to onMessage. An empty non-null list
                        // is still shown.
                        if (response != null && response.getData() != null) {
                            view.showVideoList(response.getData());
                        } else {
                            view.onMessage("null 值");
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.onMessage(e.getMessage());
                    }
                });

    }
}
