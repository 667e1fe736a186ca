/*
 * Shows a news article by loading the server page for the "news_id" extra in a WebView, and
 * reports reading time. The clock starts in initListener. Each time page progress reaches 100,
 * ActivityHandler runs recordReadTime five seconds later, and onStop calls it too. recordReadTime
 * reports only while a token is stored and no reward has been given. The first call with more than
 * 3 seconds elapsed sets rewardGiven and calls doRecord, and after that no more reports go out. A
 * DataHolder event on EventBus shows a custom "task completed" toast.
 */
package com.lantafen.ghyb.newscenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.base.BaseApplication;
import app.net.RemoteHelper;
import app.util.AppLog;
import app.util.DensityUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.holder.DataHolder;
import app.presenter.NewsDetailPresenter;
import app.view.NewsDetailView;
import app.util2.UrlUtils;
import app.util2.UserUtils;

import com.lantafen.common.base.mvp.BaseMvpActivity;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.NewsDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * Activity:    新闻动态详情页
 */
public class NewsDetailWebActivity extends BaseMvpActivity<NewsDetailPresenter> implements NewsDetailView {

    private final String tag = NewsDetailWebActivity.class.getSimpleName();
    /**
     * Stays 0 when the intent has no "news_id" extra.
     */
    private int newsId;
    /**
     * Seconds since the epoch, set once in initListener and never moved, so each report starts
     * from the same point.
     */
    private long startTime;
    private WebView webView;
    private CustomActionBar actionBar;
    private ProgressBar progressBar;

    /**
     * Once true, recordReadTime returns at once, so this activity sends no further reports or
     * rewards.
     */
    private boolean rewardGiven = false;
    /**
     * Holds the activity only weakly, so a delayed message still pending does not keep a finished
     * activity reachable.
     */
    public static class ActivityHandler extends Handler {

        private WeakReference<NewsDetailWebActivity> activityRef;

        public ActivityHandler(NewsDetailWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // If the activity has been collected, the message is dropped.
            if (activityRef == null || activityRef.get() == null) return;
            switch (msg.what) {
                // 10001 is the delayed read-time message queued when the page finishes loading.
                case 10001:
                    activityRef.get().recordReadTime();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in initViews before the WebView can report progress.
     */
    private ActivityHandler handler;

    @Override
    public void showNewsDetail(NewsDetail detail) {

    }

    @Override
    public void complete() {
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public int getLayoutId() {
        // Registered as NewsDetailActivity does, so the completed task's event reaches onMessageEvent.
        EventBus.getDefault().register(this);
        return R.layout.activity_news_detail_web;
    }

    @Override
    public void initListener() {
        super.initListener();
        StatusBarUtils.setDarkStatusBar(this);
        if (getIntent() != null && getIntent().hasExtra("news_id")) {
            newsId = getIntent().getIntExtra("news_id", 0);
        }
        // The clock starts before the page loads, so loading time counts toward reading time.
        startTime = System.currentTimeMillis() / 1000;
        rewardGiven = false;
        initViews();
        loadNewsPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending 10001 message so recordReadTime cannot run after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        recordReadTime();
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    /**
     * 记录阅读时间
     */
    private void recordReadTime() {
        // An empty stored "token" means no report is sent, and rewardGiven stays false.
        if (rewardGiven || TextUtils.isEmpty((String) SpUtils.get(BaseApplication.getContext(), "token", ""))) return;
        long endTime = System.currentTimeMillis() / 1000;
        // Example: startTime 1000 and the page loads at 1002, so the message fires at 1007. The
        // gap of 7 is above 3, so the time is reported, rewardGiven becomes true, and a later
        // onStop returns early. A stop at 1002 reports a gap of 2 with no reward, and a later call
        // reports again from 1000.
        long gap = endTime - startTime;
        AppLog.error(tag, "startTime Time:" + startTime);
        AppLog.error(tag, "endTime Time:" + endTime);
        AppLog.error(tag, "News Gap Time:" + gap);
        mvpPresenter.reportStudy(3, startTime, endTime, newsId);
        if (gap > 3L) {
            rewardGiven = true;
            mvpPresenter.doRecord(UserUtils.getToken(), String.valueOf(4));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataHolder holder) {
        AppLog.error(tag, "onMessageEvent RecordEvent");
        Toast toast = new Toast(this);
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.ic_toast_background);
        textView.setTextColor(Color.WHITE);
        textView.setText("任务已完成");
        textView.setPadding(20, 15, 20, 15);
        // Placed 80dp above the bottom, converted to pixels for this screen.
        toast.setGravity(Gravity.BOTTOM, 0,  DensityUtils.dpToPx(this, 80.0F));
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void initViews() {
        actionBar = findViewById(R.id.actionBar);
        actionBar.setTitle(this.getString(R.string.article_title));
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        handler = new ActivityHandler(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Link clicks load in this WebView instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This also fires for later pages opened inside the WebView. Removing the pending
                // message first keeps only one 10001 queued, so the five seconds restart from the
                // latest load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // record the reading time 5s after the page has loaded
                    handler.removeMessages(10001);
                    handler.sendEmptyMessageDelayed(10001, 5000);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void loadNewsPage() {
        // Built from the client's base URL and the news id; the id is 0 if the extra was missing.
        String url = RemoteHelper.getInstance().baseUrl + "api/news/news?id=" + newsId;
        AppLog.error(tag, "URL:" + url);
        AppLog.error(tag, "Check URL:" + UrlUtils.isValidUrl(url));
        if(!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }
}
