/*
 * Login and user-info requests, implemented by AccountModel.
 */
package app.view;

public interface AccountPresenter {
    void requestLogin(String phoneNum, int code);
    void requestUserInfo(String token);
}
