/*
 * Forwards integral list requests for a token and page to an IntegralListModel that is built with
 * this presenter. A list handed back through showIntegral goes to the view's showIntegralList.
 */
package app.presenter;

import app.model.IntegralListModel;
import app.view.IntegralListView;
import com.lantafen.ghyb.entity.Integrallist;

import java.util.List;

public class IntegralPresenter {
    public IntegralListView view;
    public IntegralListModel model;

    public IntegralPresenter(IntegralListView view) {
        this.view =view;
        model=new IntegralListModel(this);
    }

    public void loadIntegral(String token, int page) {
        model.requestIntegralList(token, page);
    }

    public void showIntegral(List<Integrallist.IntegralEntity> list) {
        view.showIntegralList(list);
    }
}
