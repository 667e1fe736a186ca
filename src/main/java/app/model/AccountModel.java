/*
 * Implements AccountPresenter: requestLogin sends the phone number and numeric code through
 * ApiClient.login and reports to the AccountView given at construction. A transport failure passes
 * its message to showLoginError, and a null response or non-zero code sends a fixed message there.
 * Otherwise the token, if present and non-empty, is stored via SpUtils under the key "token"
 * before showLoginSuccess is called.
 */
package app.model;

import android.text.TextUtils;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.SpUtils;
import app.util2.UserUtils;
import app.view.AccountPresenter;
import app.view.AccountView;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.entity.UserEntity;

public class AccountModel implements AccountPresenter {

    public AccountView view;

    public AccountModel(AccountView view) {
        this.view = view;
    }

    @Override
    public void requestLogin(String phoneNum, int code) {
        ApiClient.getInstance().login
                (
                        phoneNum, code
                ).subscribe(new ApiSubscriber<DataEntity<UserEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.showLoginError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<UserEntity> dataBean) {
                        //Response is Empty
                        if(dataBean == null || dataBean.getCode() != 0){
                            // Reads getCode here, where the other models in this package read
                            // getErrno.
                            view.showLoginError("Get dataBean is null or code != 0");
                            return;
                        }
                        UserEntity userEntity = dataBean.getData();
                        // A null user or an empty token skips the save but still reaches
                        // showLoginSuccess, so a success report does not guarantee a stored token.
                        if(userEntity != null && !TextUtils.isEmpty(userEntity.getToken())){
                            SpUtils.put(BaseApplication.getContext(), "token", userEntity.getToken());
                        }
                        view.showLoginSuccess();
                    }
                });

    }

    @Override
    public void requestUserInfo(String token) {

        // Only forwards the token to UserUtils; this model's view is not called here.
        UserUtils.getInstance().requestUserinfo(token);

    }
}
