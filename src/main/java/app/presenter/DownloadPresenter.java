/*
 * Connects a SimpleView to a LoginModel, passing this presenter as the model's LoginView callback.
 * A verification code request therefore ends in either view.complete or view.onMessage.
 */
package app.presenter;

import app.model.LoginModel;
import app.view.LoginAction;
import app.view.LoginView;
import app.view.SimpleView;

public class DownloadPresenter implements LoginView {
    public SimpleView view;
    public LoginAction loginAction;
    public DownloadPresenter(SimpleView view){
        this.view=view;
        // The model receives this presenter, so its callbacks arrive in showError and onSuccess
        // below.
        loginAction=new LoginModel(this);
    }
    @Override
    public void showError(String error) {
        view.onMessage(error);
    }

    @Override
    public void onSuccess() {
        view.complete();
    }
    /**
     * The result arrives through showError or onSuccess.
     */
    public void getVerificationCode(String phone){
        loginAction.getVerificationCode(phone);
    }

}
