/*
 * Results of the verification-code request: an error message or plain success.
 */
package app.view;

public interface LoginView {
    void showError(String descError);
    void onSuccess();
}
