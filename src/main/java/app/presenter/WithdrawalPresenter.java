package app.presenter;

import app.model.MyCashModel;
import app.view.WithdrawalListView;
import com.lantafen.ghyb.entity.WithdrawalEntity;

import java.util.List;

/**
 * Bridges WithdrawalListView and MyCashModel. The model is given this presenter.
 */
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
    public void submitWithdrawal(String first, String second, String third){
        model.doWithdrawal(first,second,third);
    }
    /**
     * Only shows the loading state. The withdrawal itself goes through submitWithdrawal.
     */
    public void showWithdrawal(){
        view.showLoading();
    }
    /**
     * release requests the cash config. It frees nothing.
     */
    public void release(){
        model.requestCashConfig();
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void onEmpty(){}
}
