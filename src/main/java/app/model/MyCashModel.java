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

    public WithdrawalPresenter view;

    public MyCashModel(WithdrawalPresenter view) {
        this.view = view;
    }

    public void requestCashConfig(){
        ApiClient.getInstance().getCashConfig().subscribe(new ApiSubscriber<ListEntity<WithdrawalEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // A transport failure and an error response both end in view.onEmpty.
            @Override
            public void onFailure(ApiException e) {
                AppLog.error("MyCashModel","getCashConfig error:" + e.getMessage());
                view.onEmpty();
            }

            @Override
            public void onSuccess(ListEntity<WithdrawalEntity> dataBean) {

                //Response is Empty or errno != 0
                if(dataBean == null || dataBean.getErrno() != 0){
                    view.onEmpty();
                    AppLog.error("MyCashModel","Get cashConfig is null or code != 0");
                    return;
                }

                // The records are shown before the user info refresh is requested with the stored
                // token.
                view.showRecords(dataBean.getData());

                //刷新用户信息
                UserUtils.getInstance().requestUserinfo(UserUtils.getToken());


            }
        });

    }

    /**
     * The amount stays a String and is passed on unparsed; no range check happens here.
     */
    public void doWithdrawal(String name,String phone, String amount){
        ApiClient.getInstance().withdraw(name,phone,amount).subscribe(new ApiSubscriber<ListEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            // As in requestCashConfig, a transport failure and an error response both end in
            // view.onEmpty.
            @Override
            public void onFailure(ApiException e) {
                AppLog.error("MyCashModel","doWithdrawal error:" + e.getMessage());
                view.onEmpty();
            }

            @Override
            public void onSuccess(ListEntity dataBean) {
                //Response is Empty
                if(dataBean == null || dataBean.getErrno() != 0){
                    // An error response reuses onEmpty, the same call as a failed config load.
                    view.onEmpty();
                    AppLog.error("MyCashModel","Do Withdrawal is null or code != 0");
                    return;
                }

                // User info is refreshed only on success.
                view.showWithdrawal();

                //刷新用户信息
                UserUtils.getInstance().requestUserinfo(UserUtils.getToken());

            }

        });

    }
}
