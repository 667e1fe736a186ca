package app.presenter;

import app.model.EditUserModel;
import app.view.EditUserView;

/**
 * Plain presenter with no base class. The model is built after the view is set and is given this
 * presenter.
 */
public class HomePresenter {
    public EditUserView view;
    public EditUserModel model;
    public HomePresenter(EditUserView view) {
        this.view=view;
        model=new EditUserModel(this);
    }

    /**
     * Despite its name, this calls showEditSuccess on the view.
     */
    public void showLoading(){
        view.showEditSuccess();
    }
    public void handlePermissions(String[] list){
        view.showTeamNames(list);
    }

    public void loadData(String first, String second, String third, int fourth, int fifth) {
        model.editInfo(first, second, third, fourth, fifth);
    }

    /**
     * onStart and onStop forward to error views: showEditError and showTeamError.
     */
    public void onStart(){
        view.showEditError();
    }
    public void onStop(){
        view.showTeamError();
    }
    /**
     * release starts a team-list request. It frees nothing.
     */
    public void release() {
        model.requestTeamList();
    }
}
