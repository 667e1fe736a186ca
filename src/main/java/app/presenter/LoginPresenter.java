package app.presenter;

import android.text.TextUtils;

import app.base.BaseApplication;
import app.model.AccountModel;
import app.util.SpUtils;
import app.view.AccountPresenter;
import app.view.AccountView;
import app.view.SilentView;

/**
 * Connects the SilentView to AccountModel. The model is constructed with this presenter as its
 * AccountView.
 */
public class LoginPresenter implements AccountView {

    public SilentView view;
    public AccountPresenter interactor;

    public LoginPresenter(SilentView view) {
        this.view = view;
        this.interactor = new AccountModel(this);
    }

    /**
     * requestLogin 登录请求
     *
     * @param phone 手机号
     * @param code  验证码
     */
    @Override
    public void login(String phone, int code) {
        interactor.requestLogin(phone, code);
    }

    @Override
    public void showLoginError(String message) {
        view.showLoginError(message);
    }

    @Override
    public void showLoginSuccess() {
        // The view is completed before the token check, so it completes even when no token is
        // stored.
        view.complete();
        String token = (String) SpUtils.get(BaseApplication.getContext(), "token", "");
        // requestUserInfo runs only for a non-empty stored token. A missing entry falls back to
        // the empty default and is skipped.
        if (!TextUtils.isEmpty(token)) interactor.requestUserInfo(token);
    }
}
