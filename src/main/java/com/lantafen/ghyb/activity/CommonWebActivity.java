/*
 * Shows a web page in a WebView inside this screen, with a progress bar and an action bar title.
 * The page address comes from the "webViewUrl" intent extra read in onCreate. initView must run
 * before loadWebUrl, because loading needs the WebView it finds and configures. If no address is
 * given, the screen closes without loading anything.
 */
package com.lantafen.ghyb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppLog;
import app.util.StatusBarUtils;

import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.ghyb.R;

public class CommonWebActivity extends AppCompatActivity {
    private final String TAG = CommonWebActivity.class.getSimpleName();
    private CustomActionBar actionBar;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Stays null when the intent has no "webViewUrl" extra, and then loadWebUrl closes the screen.
     */
    private String url;

    private void initView() {
        webView = (WebView) findViewById(com.lantafen.ghyb.R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        actionBar = (CustomActionBar)findViewById(com.lantafen.ghyb.R.id.action_bar);
        actionBar.setTitle(getString(com.lantafen.ghyb.R.string.title_login));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport plus overview mode lays the page out at the width its viewport meta tag
        // asks for, then zooms out so that width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation, including link
                // clicks, inside this WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, final int newProgress) {
                // The bar is shown and updated for each value below 100 and hidden once progress
                // reaches 100, so a new navigation shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });

    }

    private void loadWebUrl() {
        AppLog.error(TAG, "URL:" + url);
        // TextUtils.isEmpty is true for both null and "", so a missing or blank address finishes
        // the activity.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lantafen.ghyb.R.layout.activity_common_web);
        StatusBarUtils.setDarkStatusBar(this);
        // The extra is read only when present; otherwise url keeps its null default.
        if (getIntent() != null && getIntent().hasExtra("webViewUrl")) {
            url = getIntent().getStringExtra("webViewUrl");
        }
        initView();
        loadWebUrl();
    }
}
