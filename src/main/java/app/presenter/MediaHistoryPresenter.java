/*
 * Loads a page of audio or video study history for a HistoryView through the shared ApiClient.
 * Each load subscribes an ApiSubscriber whose onSubscribe hands the Disposable to addDisposable
 * from BasePresenter. A response with a non-null data list goes to showAudioHistory or
 * showVideoHistory. A null response, null data or an ApiException all end in view.onMessage.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.view.HistoryView;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.BaseMediaEntity;

public class MediaHistoryPresenter extends BasePresenter<HistoryView> {

    /**
     * page is passed through unchanged as the page form field; nothing here checks it, so a caller
     * paging forward supplies the next number itself.
     */
    public void loadAudioHistory(int page) {
        ApiClient.getInstance().getHistoryAudio(page)
                .subscribe(new ApiSubscriber<ListEntity<BaseMediaEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Gives the Disposable to the presenter's addDisposable, so this request
                        // is held along with the presenter's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ListEntity<BaseMediaEntity> response) {
                        // A null response or null data list becomes onMessage with a fixed
                        // message. An empty but non-null list still reaches the view.
                        if (response != null && response.getData() != null) {
                            view.showAudioHistory(response.getData());
                        } else {
                            view.onMessage("null 值");
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The ApiException message is forwarded as-is, so the view shows whatever
                        // text the failure carries.
                        view.onMessage(e.getMessage());
                    }
                });

    }

    /**
     * Same flow as loadAudioHistory, against the video history endpoint and showVideoHistory.
     */
    public void loadVideoHistory(int page) {
        ApiClient.getInstance().getHistoryVideo(page)
                .subscribe(new ApiSubscriber<ListEntity<BaseMediaEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ListEntity<BaseMediaEntity> response) {
                        if (response != null && response.getData() != null) {
                            view.showVideoHistory(response.getData());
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
