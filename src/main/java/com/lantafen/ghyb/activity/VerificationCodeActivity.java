/*
 * Screen where the user types the verification code for the mobile number passed in the launching
 * intent and logs in with it. onCreate reads the number, sets up the views, then creates the login
 * presenter and starts the resend countdown. When the code widget reports a full code, the code is
 * parsed as an integer and passed to the presenter, which answers through showLoginError or
 * complete. Tapping the resend label asks the API client for a new code, and a success reply
 * restarts the same countdown.
 */
package com.lantafen.ghyb.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.util.StatusBarUtils;
import app.core.common.widget.OnVerificationCodeChangedListener;
import app.view.AccountView;
import app.view.SilentView;
import app.presenter.LoginPresenter;
import app.api.ApiClient;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.common.widget.VerificationCodeEditText;
import com.lantafen.ghyb.R;

public class VerificationCodeActivity extends AppCompatActivity implements SilentView, OnVerificationCodeChangedListener, View.OnClickListener {
    private static final String TAG = "VerificationCodeActivity";

    public TextView sendCodeView;
    public String mobile;
    public AccountView presenter;

    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);

        // Read from the "mobile" extra, which is null if the extra is absent. The same value is
        // shown in the phone label, sent with the login call and sent with every resend request.
        mobile = getIntent().getStringExtra("mobile");

        // initViews must run first, because initPresenterAndTimer calls setClickable on
        // sendCodeView, which is only assigned in initViews.
        initViews();
        initPresenterAndTimer();
    }

    public final void initPresenterAndTimer() {
        // The presenter is held through the AccountView interface, and it reports login results
        // back through this activity's showLoginError and complete.
        presenter = new LoginPresenter(this);

        // 60-second countdown ticking once per second, started as soon as the screen opens; e.g.
        // 42500 ms left shows 42 in the resend label, which stays unclickable until it ends.
        sendCodeView.setClickable(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (sendCodeView != null) {
                    sendCodeView.setText(String.format(getResources().getString(R.string.send_check_code_again), millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Making the label clickable again is what re-enables the resend path in onClick.
                sendCodeView.setClickable(true);
                sendCodeView.setText(getResources().getString(R.string.send_verification_code));

            }
        }.start();
    }

    public final void initViews() {
        StatusBarUtils.setDarkStatusBar(this);
        CustomActionBar  actionBar = findViewById(R.id.toolBar);

        sendCodeView = findViewById(R.id.send_code);
        sendCodeView.setOnClickListener(this);

        actionBar.setTitle("");

        TextView phoneView = findViewById(R.id.phone_number);
        phoneView.setText(mobile);

        VerificationCodeEditText verificationCodeEditText = findViewById(R.id.ver_code_et);
        verificationCodeEditText.setOnVerificationCodeChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the label of a destroyed activity.
        countDownTimer.cancel();
    }

    @Override
    public void onCodeComplete(CharSequence code) {
        String verCode = code.toString();

        // An empty code is ignored. Otherwise the digits are parsed as an int, so "4827" is sent
        // as 4827.
        if (!TextUtils.isEmpty(verCode)) {
            presenter.login(mobile, Integer.parseInt(verCode));
        }
    }

    @Override
    public void onCodeChanged(CharSequence code, int start, int before, int count) {
    }

    @Override
    public void showLoginError(String message) {
        // The detailed message goes only to the log, and the user sees a fixed error string.
        AppLog.error(TAG, "Login error:" + message);
        Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
        // The screen closes after a successful login.
        finish();
    }

    @Override
    public void onClick(View view) {
        // In this activity, only the resend label is registered with this listener.
        if (view.getId() == R.id.send_code) {
            ApiClient.getInstance().getVerificationCode(mobile)
                    .subscribe(new ApiSubscriber<ListEntity>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onFailure(ApiException e) {
                            AppLog.error(TAG, "Get VerificationCode error:" + e.getMessage());
                            Toast.makeText(VerificationCodeActivity.this, R.string.send_code_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(ListEntity reply) {
                            // A null reply or any non-zero errno counts as a failure. Only errno 0
                            // locks the label and restarts the timer.
                            if (reply == null || reply.getErrno() != 0) {
                                AppLog.error(TAG, "Get VerificationCode error:Get dataBean is null or code != 0");
                                Toast.makeText(VerificationCodeActivity.this, R.string.send_code_error, Toast.LENGTH_SHORT).show();
                            } else {
                                sendCodeView.setClickable(false);
                                // Calling start again on the same CountDownTimer restarts it from
                                // the full 60 seconds.
                                countDownTimer.start();
                                Toast.makeText(VerificationCodeActivity.this, R.string.send_verification_code_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
