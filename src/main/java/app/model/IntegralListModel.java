/*
 * Requests one page of Integrallist.IntegralEntity items for a token and passes them to the
 * IntegralPresenter supplied at construction. Both failure kinds, a transport error and a null
 * response or non-zero errno, end in a short errHint toast on the application context and an error
 * log, with no presenter call. On success the list from getData goes to showIntegral without a
 * null or empty check.
 */
package app.model;

import android.widget.Toast;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.presenter.IntegralPresenter;
import app.util.AppLog;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.Integrallist;

import java.util.List;

public class IntegralListModel {

    public IntegralPresenter presenter;

    public IntegralListModel(IntegralPresenter presenter) {
        this.presenter = presenter;
    }

    public void requestIntegralList(String token, int page){
        ApiClient.getInstance().getIntegralList(token,page).subscribe(new ApiSubscriber<ListEntity<Integrallist.IntegralEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // A transport failure shows the same errHint toast as an error response.
            @Override
            public void onFailure(ApiException e) {
                AppLog.error("IntegralListModel","requestIntegralList error:" + e.getMessage());
                Toast.makeText(BaseApplication.getContext(), R.string.errHint, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ListEntity<Integrallist.IntegralEntity> dataBean) {
                // Logged before the errno check, so it also appears for error responses.
                AppLog.info("IntegralListModel","requestIntegralList onSuccess");
                //Response is Empty
                if(dataBean == null || dataBean.getErrno() != 0){
                    Toast.makeText(BaseApplication.getContext(), R.string.errHint, Toast.LENGTH_SHORT).show();
                    AppLog.error("IntegralListModel","requestIntegralList error:dataBean = null or code!=0");
                    return;
                }

                // A null or empty list is passed on as is; the presenter must cope with both.
                List<Integrallist.IntegralEntity> list = dataBean.getData();

                presenter.showIntegral(list);
            }
        });

    }
}
