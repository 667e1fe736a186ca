/*
 * Starts the verification-code step of login for a phone number and reports to the LoginView given
 * at construction. When AppConfig.DEBUG is true no request is sent and onSuccess is called at
 * once. Otherwise ApiClient.getVerificationCode runs: a transport failure passes its message to
 * showError, a null response or non-zero errno sends a fixed message to showError, and only errno
 * 0 reaches onSuccess.
 */
package app.model;

import app.AppConfig;
import app.api.ApiClient;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.view.LoginAction;
import app.view.LoginView;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;

public class LoginModel implements LoginAction {

    public LoginView view;

    public LoginModel(LoginView view) {
        this.view = view;
    }

    @Override
    public void getVerificationCode(String phoneNum) {

         //网络部分 model层
         //判断当前开发环境：是Release还是Debug
        Boolean DEBUG = AppConfig.DEBUG;
        AppLog.error("LoginModel","Build Type:" + DEBUG);
        // phoneNum is not used in this branch, so even an empty number succeeds.
        if (DEBUG) {
            //debug模式直接登录
            view.onSuccess();
        } else {
            //真实网络环境登录
            ApiClient.getInstance().getVerificationCode(phoneNum)
                    .subscribe(new ApiSubscriber<ListEntity>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // The ApiException message goes to the view as is.
                            view.showError(e.getMessage());
                        }

                        @Override
                        public void onSuccess(ListEntity dataBean) {
                            //Response is Empty
                            if(dataBean == null || dataBean.getErrno() != 0){
                                view.showError("Get dataBean is null or code != 0");
                                return;
                            }
                            view.onSuccess();
                        }
                    });
        }
    }

}
