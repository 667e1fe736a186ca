/*
 * Hosts three fragments created once with the activity and switches between them with hide and
 * show, so each keeps its state. selectTab does all switching: it hides the current fragment, adds
 * the target on first use, shows it and moves the tabs' selected state. current starts at -1, so
 * the first call hides nothing. If privacy terms are not yet accepted, a dialog appears over the
 * chosen tab, and rejecting it closes the screen.
 */
package com.lantafen.ghyb;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.dialog.DialogCallback;
import app.util.SpUtils;

import com.lantafen.common.base.BaseActivity;
import com.lantafen.ghyb.dialog.PrivacyDialog;
import com.lantafen.ghyb.home.UserFragment;
import com.lantafen.ghyb.home.profit.ProfitFragment;
import com.lantafen.ghyb.home.sign.SignAwardFragment;

/**
 * The launcher: three tabs (home, sign, me) whose fragments are kept and only shown or hidden.
 */
public class MainActivity extends BaseActivity {

    public final Fragment[] fragments = {new ProfitFragment(), new SignAwardFragment(), new UserFragment()};
    public View[] tabs;
    public int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Order must match fragments: index 0 home, 1 sign, 2 me.
        tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_sign), findViewById(R.id.tab_me)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value.
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // A push's sign reminder opens this screen on the sign tab.
        selectTab(getIntent().hasExtra("noti_main_sign") ? 1 : 0);
        if (!SpUtils.isGdprAccepted()) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCallback(new DialogCallback() {
                @Override
                public void onAccept() {
                }

                @Override
                public void onReject() {
                    finish();
                }
            });
            privacyDialog.show();
        }
    }

    /**
     * Same as selectTab(1).
     */
    public void selectSignTab() {
        selectTab(1);
    }

    public void selectTab(int index) {
        // A tap on the already current tab does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // Adds each fragment only once; later selections reuse the same instance.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.main_container, fragments[index]);
        }
        // commitNow runs the transaction immediately, so isAdded is already true on the next call.
        transaction.show(fragments[index]).commitNow();
        tabs[index].setSelected(true);
        current = index;
    }
}
