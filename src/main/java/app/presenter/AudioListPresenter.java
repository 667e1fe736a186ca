/*
 * Fetches one page of audio entries of a given type and hands the list to the view's
 * showAudioList. Failures and missing payloads are reported as a message through onMessage.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.view.AudioListView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.AudioEntity;

public class AudioListPresenter extends BasePresenter<AudioListView> {

    /**
     * type and page go unchanged to ApiClient.getAudioList. Each call starts its own request, so
     * asking for the next page produces a separate delivery to showAudioList.
     */
    public void loadAudioList(String type, int page) {
        ApiClient.getInstance()
                .getAudioList(type, page)
                .subscribe(new ApiSubscriber<ListEntity<AudioEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEntity<AudioEntity> dataBean) {
                        // Only a null wrapper or a null list is stopped here. An empty but
                        // non-null list still reaches showAudioList.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showAudioList(dataBean.getData());
                    }
                });
    }

}
