/*
 * UI side of login: starts a login and receives its error text or success.
 */
package app.view;

public interface AccountView {

    void login(String phoneNum, int code);

    void showLoginError(String message);

    void showLoginSuccess();
}
