/*
 * Shows a customer-service QR code image fetched from the server for the signed-in user. onCreate
 * builds the layout, and initView wires the back button, finds the image view and starts the
 * request. The request's subscriber stores its Disposable in a field that onDestroy disposes. A
 * failed call or an empty reply shows a load-error toast.
 */
package com.lantafen.ghyb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.util.StatusBarUtils;
import app.core.common.util.image.ImageLoader;
import app.api.ApiClient;
import app.util2.UserUtils;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.CustomerEntity;

public class CustomerServiceActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView qrCodeView;
    /**
     * Set in onSubscribe when the request starts; it is the handle onDestroy uses to stop the
     * request.
     */
    private Disposable disposable;

    private void showToast() {
        Toast.makeText(this, R.string.tip_load_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The request carries the current user token; results arrive through the ApiSubscriber
     * callbacks below.
     */
    private void loadCustomer() {
        ApiClient.getInstance()
                .getCustomer(UserUtils.getToken())
                .subscribe(new ApiSubscriber<DataEntity<CustomerEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onFailure(ApiException err) {
                        AppLog.error("CustomerServiceActivity", "getCustomer error:" + err.getMessage());
                        showToast();
                    }

                    @Override
                    public void onSuccess(DataEntity<CustomerEntity> reply) {
                        // A null reply or a reply with null data is treated like a failure: it is
                        // logged and the same error toast is shown.
                        if (reply == null || reply.getData() == null) {
                            AppLog.error("CustomerServiceActivity", "getCustomer error:mIndexbean = null or mIndexbean.getData() = null");
                            showToast();
                            return;
                        }
                        String url = reply.getData().getQrcode();
                        // An empty or null QR code address leaves the image view as it is, with no
                        // toast.
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.loadImage(CustomerServiceActivity.this, url, qrCodeView);
                        }
                    }
                });
    }

    private void initView() {
        StatusBarUtils.setLightStatusBar(this);
        findViewById(R.id.back).setOnClickListener(this);
        qrCodeView = (ImageView) findViewById(R.id.qrcode_view);
        // Runs after qrCodeView is found, because the success callback draws into it.
        loadCustomer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that comes after the screen is gone is dropped.
        disposable.dispose();
    }
}
