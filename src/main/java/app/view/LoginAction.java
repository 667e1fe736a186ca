/*
 * Request side of login; LoginModel implements it to fetch a verification code.
 */
package app.view;

public interface LoginAction {
    void getVerificationCode(String phoneNum);
}
