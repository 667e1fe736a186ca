/*
 * Connects an EditUserView to an EditUserModel that is built with this presenter. loadTeamNames
 * and editUserInfo start work in the model. Outcomes come back through the show methods, and each
 * one forwards to the view method of the same name.
 */
package app.presenter;

import app.model.EditUserModel;
import app.view.EditUserView;

public class HomePresenter {
    public EditUserView view;
    public EditUserModel model;
    public HomePresenter(EditUserView view) {
        this.view=view;
        model=new EditUserModel(this);
    }

    public void showTeamError(){
        view.showTeamError();
    }
    public void showTeamNames(String[] list){
        view.showTeamNames(list);
    }

    public void editUserInfo(String token, String name, String photo, int teamId, int typeId) {
        model.editInfo(token, name, photo, teamId, typeId);
    }

    public void showEditError(){
        view.showEditError();
    }
    public void showEditSuccess(){
        view.showEditSuccess();
    }
    public void loadTeamNames() {
        model.requestTeamList();
    }
}
