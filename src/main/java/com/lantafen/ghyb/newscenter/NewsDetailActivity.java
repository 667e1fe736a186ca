/*
 * Shows one news article from the "detail" extra. The header fields are filled at once from that
 * BaseMediaEntity. The body and collected state come from NewsDetailPresenter through
 * showNewsDetail. Reading time is counted from the detail's arrival and reported on each onStop.
 * The collect button toggles the collection through CollectionUtils. An EventBus ListHolder event
 * with errno 0 reloads the detail, and errno 40028 or 40029 shows a token-expired toast. media is
 * read in initListener, and initPresenter uses its id.
 */
package com.lantafen.ghyb.newscenter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.StatusBarUtils;
import app.core.common.util.image.ImageLoader;
import app.core.common.widget.html.HtmlImageGetter;
import app.holder.ListHolder;
import app.presenter.NewsDetailPresenter;
import app.view.NewsDetailView;
import app.util2.CollectionUtils;
import app.util2.UserUtils;

import com.lantafen.common.base.mvp.BaseMvpActivity;
import com.lantafen.common.widget.htmltextview.HtmlTextView;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.entity.NewsDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity :   新闻动态详情页
 */

public class NewsDetailActivity extends BaseMvpActivity<NewsDetailPresenter> implements NewsDetailView, View.OnClickListener {

    private final String tag = NewsDetailActivity.class.getSimpleName();
    private ImageView backButton, coverImage;
    private TextView titleText, authorText, timeText, collectButton;
    private HtmlTextView contentView;
    /**
     * Set from the intent; its id is used to load, collect and report the article.
     */
    private BaseMediaEntity media;
    /**
     * Seconds since the epoch; it stays 0 until the first detail arrives.
     */
    private long startTime;
    /**
     * Null until the first showNewsDetail, so collect clicks do nothing before then.
     */
    private NewsDetail newsDetail;

    @Override
    public void showNewsDetail(NewsDetail detail) {
        // The reading clock restarts on every delivery, including reloads from onMessageEvent.
        startTime = System.currentTimeMillis() / 1000;
        newsDetail = detail;
        // An is_collect of 0 shows the normal icon; any other value shows the collected one.
        collectButton.setCompoundDrawablesWithIntrinsicBounds(getDrawable(newsDetail.getIs_collect() == 0 ?
                R.drawable.ic_collect_normal : R.drawable.ic_collect_temp), null, null, null);
        contentView.setHtml(newsDetail.getContent(), new HtmlImageGetter(contentView));
    }

    @Override
    public void complete() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public int getLayoutId() {
        // Registers for the ListHolder events handled by onMessageEvent; onDestroy unregisters
        // only if still registered.
        EventBus.getDefault().register(this);
        return R.layout.activity_news_detail;
    }

    @Override
    public void initListener() {
        super.initListener();
        StatusBarUtils.setDarkStatusBar(this);
        if (getIntent() != null && getIntent().hasExtra("detail")) {
            media = getIntent().getParcelableExtra("detail");
        }
        backButton = findViewById(R.id.ivBack);
        collectButton = findViewById(R.id.tvCollect);
        coverImage = findViewById(R.id.ivCoverImage);
        titleText = findViewById(R.id.tvTitle);
        authorText = findViewById(R.id.tvAuthor);
        timeText = findViewById(R.id.tvTime);
        contentView = findViewById(R.id.content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        contentView.setClickable(false);
        ImageLoader.loadImage(this, media.getImage(), coverImage);
        titleText.setText(media.getTitle());
        // If the entity has no author, the app name is shown as the author.
        authorText.setText(String.format(getString(R.string.audio_detail_author), TextUtils.isEmpty(media.getAuthor()) ? getString(R.string.app_name) : media.getAuthor()));
        timeText.setText(media.getCreate_time());
        collectButton.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mvpPresenter.loadNewsDetail(media.getId());
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCollect) {
            onCollectClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the toast and the presenter call run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListHolder holder) {
        if (holder != null) {
            // 40028 and 40029 only show a toast; 0 reloads the detail; other codes are ignored.
            switch (holder.getList().getErrno()) {
                case 40028:
                case 40029:
                    Toast.makeText(this, R.string.token_expired, Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    mvpPresenter.loadNewsDetail(media.getId());
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once the detail has arrived, every stop sends a report covering startTime up to now, so
        // backgrounding the screen several times reports several times.
        submitReadTime();
    }

    private void onCollectClick() {
        if (newsDetail == null || media == null) return;
        // is_collect 1 cancels the collection; any other value collects. Type 3 is the same
        // content type used in reportStudy.
        if (1 == newsDetail.getIs_collect()) {
            CollectionUtils.getInstance().cancelCollection(3, media.getId());
        } else {
            CollectionUtils.getInstance().doCollection(3, media.getId());
        }
    }

    /**
     * Reports the span from startTime to now. Example: startTime 100, endTime 105 reports 100–105,
     * and since 5 > 3 it also shows the toast and calls doRecord with "4". With endTime 103 the
     * gap is 3, which is not above 3, so only the report is sent.
     */
    private void submitReadTime() {
        // startTime is 0 until the detail arrives: nothing was read yet.
        if (startTime == 0) return;
        long endTime = System.currentTimeMillis() / 1000;
        mvpPresenter.reportStudy(3, startTime, endTime, media.getId());
        if (endTime - startTime > 3L) {
            Toast.makeText(NewsDetailActivity.this, "任务已完成", Toast.LENGTH_LONG).show();
            mvpPresenter.doRecord(UserUtils.getToken(), String.valueOf(4));
        }
    }
}
