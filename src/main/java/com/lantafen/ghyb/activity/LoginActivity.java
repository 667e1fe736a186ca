/*
 * Collects a phone number and an agreement checkbox, then asks the presenter for a verification
 * code. The activity listens to its own views: the TextWatcher keeps phone in step with the field,
 * the checkbox listener keeps agreed, and the code button reads both. The SimpleView callbacks end
 * the flow: complete opens VerificationCodeActivity with the number and closes this screen, while
 * onMessage logs the error and shows a failure toast.
 */
package com.lantafen.ghyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppLog;
import app.core.common.util.PhoneUtils;
import app.view.SimpleView;
import app.presenter.DownloadPresenter;

import com.lantafen.ghyb.R;

/**
 * 用户登陆的界面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher, SimpleView {

    public DownloadPresenter presenter;

    /**
     * Starts false and changes only through onCheckedChanged, so the code button is refused until
     * the box has been ticked.
     */
    public boolean agreed = false;
    public CheckBox agreeCheckBox;
    public EditText phoneEdit;
    /**
     * Null until the first edit. TextUtils.isEmpty treats null as empty, so the check in onClick
     * still holds before any typing.
     */
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_getauthcode:
                // Agreement is checked before the number, so an unticked box shows the agreement
                // message even when the number is also invalid.
                if (agreed) {
                    if (TextUtils.isEmpty(phone) || !PhoneUtils.isValidPhone(phone)) {
                        Toast.makeText(this, R.string.alert_phone_invalid, Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.getVerificationCode(phone);
                    }

                } else {
                    Toast.makeText(this, R.string.agreement_inapppermission_info, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this hook updates phone; the other two watcher hooks are left empty.
        phone = s.toString();
    }

    @Override
    public void complete() {
        Toast.makeText(this, R.string.alert_verificationcode_sent, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(LoginActivity.this, VerificationCodeActivity.class);
        // The number is passed under the key mobile, using the field's current text.
        intent.putExtra("mobile",phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void onMessage(String text) {
        AppLog.error("LoginActivity", "Get VerificationCode error:" + text);
        Toast.makeText(this, R.string.alert_verificationcode_sent_failed, Toast.LENGTH_SHORT).show();
    }

    public final void initViews() {
        presenter = new DownloadPresenter(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_getauthcode).setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.checkbox);
        phoneEdit = findViewById(R.id.edittext_phone);
        phoneEdit.addTextChangedListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);
    }
}
