/*
 * Shows a list of withdrawal records and confirms a completed withdrawal.
 */
package app.view;

import com.lantafen.ghyb.entity.WithdrawalEntity;

import java.util.List;

public interface WithdrawalListView {

    /**
     * 展示提现记录
     */
    void showWithdrawalList(List<WithdrawalEntity> records);

    void showWithdrawalSuccess();
}
