/*
 * Lets the user pick a withdrawal tier from a three-column grid and submit an account and a name
 * for it. initViews builds the grid, its adapter and an input dialog, and initPresenter then
 * requests the tier configuration, which arrives through showWithdrawalList. Tier taps come in
 * through onWithdrawalSelected. The submit button opens the dialog once a tier is chosen, and the
 * dialog's input callbacks fill account and realName before onSubmit sends them with the tier id.
 * EventBus delivers network messages and user info on the main thread between registration in
 * onCreate and removal in onDestroy.
 */
package com.lantafen.ghyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.util.DensityUtils;
import app.ui.dialog.InputDialog;
import app.ui.dialog.InputListener;
import app.holder.UserInfoHolder;
import app.view.WithdrawalListView;
import app.presenter.WithdrawalPresenter;

import com.lantafen.common.base.entity.NetEvent;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.activity.adapter.WithdrawalAdapter;
import com.lantafen.ghyb.audiocenter.adapter.GridSpaceItemDecoration;
import com.lantafen.ghyb.entity.UserinfoEntity;
import com.lantafen.ghyb.entity.WithdrawalEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我要提现的界面
 */
public class MyCashActivity extends AppCompatActivity implements View.OnClickListener, WithdrawalListView,
        WithdrawalAdapter.WithdrawalSelectListener, InputListener {

    /**
     * Shows signDay/condition, for example "5/30" when the user has 5 sign days and the tier
     * condition is 30. showWithdrawalList, onWithdrawalSelected and eventUserinfo each rewrite it
     * when either part changes.
     */
    public TextView signDayText;
    public RecyclerView withdrawList;
    public WithdrawalAdapter adapter;
    public RelativeLayout conditionLayout;
    public WithdrawalPresenter presenter;
    public InputDialog dialog;
    public WithdrawalEntity selectedItem;
    public String condition;
    /**
     * Stays 0 until a UserInfoHolder event arrives.
     */
    public int signDay;
    public String account;
    public String realName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.ac_my_cash);
        initViews();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is called only while EventBus holds this
        // instance.
        if ((EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetEvent event) {
        Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_backheader:
                finish();
                break;
            case R.id.btn_submit:
                //提交申请
                if (selectedItem == null) {
                    Toast.makeText(this, "请选择提现条件", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog opens only after the null check on selectedItem above, so onSubmit,
                // which the dialog triggers, always has a tier id to send.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();

                }
                break;
            case R.id.tv_gift:
                startActivity(new Intent(this, GiftListActivity.class));
                break;
        }

    }

    @Override
    public void showWithdrawalList(List<WithdrawalEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            // Before any tap, the first tier's condition fills the counter. selectedItem stays
            // null, though, so submit still asks the user to choose a tier.
            condition = entities.get(0).getCondition();
            signDayText.setText(signDay + "/" + condition);
            adapter.setItems(entities);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWithdrawalSuccess() {
        Toast.makeText(this, "提现申请成功", Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void onWithdrawalSelected(WithdrawalEntity entity) {
        if (entity != null) {
            // The condition layout becomes visible on the first selection and is not hidden again.
            conditionLayout.setVisibility(View.VISIBLE);
            selectedItem = entity;
            condition = selectedItem.getCondition();
            signDayText.setText(signDay + "/" + condition);
        }
    }

    public final void initPresenter() {
        presenter = new WithdrawalPresenter(this);
        // Runs after initViews, so the adapter and the counter text already exist when the config
        // is shown.
        presenter.loadCashConfig();
    }

    //    获取更新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUserinfo(UserInfoHolder holder) {
        UserinfoEntity userinfoEntity = holder.getUserInfo();
        if (userinfoEntity != null) {
            signDay = userinfoEntity.getSign_day();
            signDayText.setText(signDay + "/" + condition);
        }
    }

    public final void initViews() {
        conditionLayout = findViewById(R.id.layout_condition);
        dialog = new InputDialog(this);
        dialog.setListener(this);
        TextView balanceText = findViewById(R.id.tv_balance_num);
        signDayText = findViewById(R.id.tv_sign_day);
        Intent intent = getIntent();
        balanceText.setText(intent.getStringExtra("balance_num"));
        withdrawList = findViewById(R.id.rv_withdrawals);
        findViewById(R.id.btn_backheader).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.tv_gift).setOnClickListener(this);
        withdrawList.setLayoutManager(new GridLayoutManager(this, 3));
        // Converts 15 dp to pixels for both gap arguments, matching the span count of 3.
        withdrawList.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dpToPx(BaseApplication.getContext(), 15.0F), DensityUtils.dpToPx(BaseApplication.getContext(), 15.0F)));
        adapter = new WithdrawalAdapter(this);
        adapter.setListener(this);
        withdrawList.setAdapter(adapter);
    }

    @Override
    public void onFirstInputChanged(String input) {
        account = input;
    }

    @Override
    public void onSecondInputChanged(String input) {
        realName = input;
    }

    @Override
    public void onSubmit() {
        // Both fields must be non-empty. Each stays null until the dialog reports a change for it,
        // and TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(realName)) {
            Toast.makeText(this, "账号或者姓名不可为空", Toast.LENGTH_SHORT).show();
        } else {
            presenter.submitWithdrawal(selectedItem.getId(), account, realName);
        }
    }
}
