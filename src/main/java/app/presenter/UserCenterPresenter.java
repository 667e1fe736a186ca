/*
 * Drives the user center view through four ApiClient requests. Each one is registered with
 * addDisposable and reports failures and a null payload through onMessage. Two of them fetch user
 * info with the token from UserUtils and differ only in the view method they feed: refreshUserInfo
 * calls showUserInfo, while loadUserInfo calls showEditedUserInfo. loadDrawList fetches the draw
 * entries for showDrawList. draw performs one draw through doDraw and shows the single result with
 * showDraw.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util2.UserUtils;
import app.view.DrawView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.DrawEntity;
import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.UserinfoEntity;

public class UserCenterPresenter extends BasePresenter<DrawView> {


    /**
     * The token is read from UserUtils when the call is made, so a token changed since the
     * previous call is used by the next request.
     */
    public void refreshUserInfo() {
        ApiClient.getInstance()
                .getUserInfo(UserUtils.getToken())
                .subscribe(new ApiSubscriber<DataEntity<UserinfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<UserinfoEntity> dataBean) {
                        // The view never receives null here: a null wrapper or null data shows the
                        // fixed message instead.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showUserInfo(dataBean.getData());
                    }
                });
    }


    /**
     * Takes no token or page argument; the request comes from ApiClient.getDrawList alone.
     */
    public void loadDrawList() {
        ApiClient.getInstance()
                .getDrawList()
                .subscribe(new ApiSubscriber<ListEntity<DrawEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEntity<DrawEntity> dataBean) {
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showDrawList(dataBean.getData());
                    }
                });
    }

    /**
     * Each call sends its own doDraw request, so calling twice sends two requests. A non-null
     * result goes to showDraw.
     */
    public void draw() {
        ApiClient.getInstance()
                .doDraw()
                .subscribe(new ApiSubscriber<DataEntity<DrawEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<DrawEntity> dataBean) {
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showDraw(dataBean.getData());
                    }
                });
    }


    /**
     * Sends the same request as refreshUserInfo. Use this one when the view should receive the
     * result through showEditedUserInfo.
     */
    public void loadUserInfo() {
        ApiClient.getInstance()
                .getUserInfo(UserUtils.getToken())
                .subscribe(new ApiSubscriber<DataEntity<UserinfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<UserinfoEntity> dataBean) {
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showEditedUserInfo(dataBean.getData());
                    }
                });
    }
}
