/*
 * Requests one page of GiftList.GiftEntity items for a token through ApiClient.getCashList and
 * hands them to the GiftPresenter given at construction. A transport failure, a null response or a
 * non-zero errno makes no presenter call; each only shows a short errHint toast on the application
 * context and logs an error. On success the data list goes to showGifts as returned.
 */
package app.model;

import android.widget.Toast;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.presenter.GiftPresenter;
import app.util.AppLog;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.GiftList;

import java.util.List;

public class GiftListModel {

    public GiftPresenter presenter;

    public GiftListModel(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * token and page are forwarded to the request without any check here.
     */
    public void requestGiftList(String token, int page){
        ApiClient.getInstance().getCashList(token, page).subscribe(new ApiSubscriber<ListEntity<GiftList.GiftEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // A transport failure shows the same errHint toast as an error response.
            @Override
            public void onFailure(ApiException e) {
                AppLog.error("GiftListModel","requestGiftlList error:" + e.getMessage());
                Toast.makeText(BaseApplication.getContext(), R.string.errHint, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ListEntity<GiftList.GiftEntity> dataBean) {
                // Logged before the errno check, so it also appears for error responses.
                AppLog.info("GiftListModel","requestGiftlList onSuccess");
                //Response is Empty
                if(dataBean == null || dataBean.getErrno() != 0){
                    Toast.makeText(BaseApplication.getContext(), R.string.errHint, Toast.LENGTH_SHORT).show();
                    AppLog.error("GiftListModel","requestGiftlList error:dataBean = null or code!=0");
                    return;
                }

                // No null or empty check happens here, unlike the team list in EditUserModel, so
                // showGifts can receive a null or empty list.
                List<GiftList.GiftEntity> list = dataBean.getData();

                presenter.showGifts(list);
            }
        });

    }
}
