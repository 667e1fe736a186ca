package app.view;

public interface AccountPresenter {
    /**
     * AccountModel names the second parameter code and forwards it to login.
     */
    void requestLogin(String phoneNum, int type);
    void saveToken(String token);
}
