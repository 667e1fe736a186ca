package app.model;

import app.api.ApiClient;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.presenter.WithdrawalPresenter;
import app.util.AppLog;
import app.util2.UserUtils;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.ghyb.entity.WithdrawalEntity;

/**
 * Loads the withdrawal config and submits withdrawals, refreshing user info after each success.
 */
public class MyCashModel {

    public WithdrawalPresenter presenter;

    public MyCashModel(WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    public void requestCashConfig(){
        ApiClient.getInstance().getCashConfig().subscribe(new ApiSubscriber<ListEntity<WithdrawalEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // A transport failure and an error response both end in presenter.onError.
            @Override
            public void onFailure(ApiException e) {
                AppLog.error("MyCashModel","getCashConfig error:" + e.getMessage());
                presenter.onError();
            }

            @Override
            public void onSuccess(ListEntity<WithdrawalEntity> dataBean) {

                //Response is Empty or errno != 0
                if(dataBean == null || dataBean.getErrno() != 0){
                    presenter.onError();
                    AppLog.error("MyCashModel","Get cashConfig is null or code != 0");
                    return;
                }

                // The records are shown before the user info refresh is requested with the stored
                // token.
                presenter.showRecords(dataBean.getData());

                //刷新用户信息
                UserUtils.getInstance().requestUserinfo(UserUtils.getToken());


            }
        });

    }

    /**
     * The cash id stays a String and is passed on unparsed; no range check happens here.
     */
    public void doWithdrawal(String cashId,String account, String realName){
        ApiClient.getInstance().withdraw(cashId,account,realName).subscribe(new ApiSubscriber<ListEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            // As in requestCashConfig, a transport failure and an error response both end in
            // presenter.onError.
            @Override
            public void onFailure(ApiException e) {
                AppLog.error("MyCashModel","doWithdrawal error:" + e.getMessage());
                presenter.onError();
            }

            @Override
            public void onSuccess(ListEntity dataBean) {
                //Response is Empty
                if(dataBean == null || dataBean.getErrno() != 0){
                    // An error response reuses onError, the same call as a failed config load.
                    presenter.onError();
                    AppLog.error("MyCashModel","Do Withdrawal is null or code != 0");
                    return;
                }

                // User info is refreshed only on success.
                presenter.showWithdrawalSuccess();

                //刷新用户信息
                UserUtils.getInstance().requestUserinfo(UserUtils.getToken());

            }

        });

    }
}
