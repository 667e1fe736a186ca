/*
 * Fetches one page of news of a given type through ApiClient.getNewsList and passes the list to
 * the view's showNewsList. A failure shows the exception message through onMessage, and a null
 * payload shows a fixed message the same way.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.view.NewsListView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.NewsEntity;

public class NewsListPresenter extends BasePresenter<NewsListView> {

    public void loadNewsList(String type,int page) {
        ApiClient.getInstance()
                .getNewsList(type,page)
                .subscribe(new ApiSubscriber<ListEntity<NewsEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEntity<NewsEntity> dataBean) {
                        // Only a null wrapper or a null list is stopped here. An empty list is
                        // still shown.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showNewsList(dataBean.getData());
                    }
                });

    }
}
