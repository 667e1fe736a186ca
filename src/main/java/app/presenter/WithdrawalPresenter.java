/*
 * Connects a WithdrawalListView to a MyCashModel that is built with this presenter. loadCashConfig
 * and submitWithdrawal start work in the model. showRecords and showWithdrawalSuccess pass results
 * on to the view.
 */
package app.presenter;

import app.model.MyCashModel;
import app.view.WithdrawalListView;
import com.lantafen.ghyb.entity.WithdrawalEntity;

import java.util.List;

public class WithdrawalPresenter {
    public WithdrawalListView view;
    public MyCashModel model;

    public WithdrawalPresenter(WithdrawalListView view) {
        this.view =view;
        model=new MyCashModel(this);
    }

    public void showRecords(final List<WithdrawalEntity> list) {
        view.showWithdrawalList(list);
    }
    public void submitWithdrawal(String cashId, String account, String realName){
        model.doWithdrawal(cashId,account,realName);
    }
    public void showWithdrawalSuccess(){
        view.showWithdrawalSuccess();
    }
    public void loadCashConfig(){
        model.requestCashConfig();
    }

    /**
     * The body is empty, so a call here has no effect on the view.
     */
    public void onError(){}
}
