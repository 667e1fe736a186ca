/*
 * Builds the home profit screen from one index response: a banner carousel, a scrolling broadcast
 * strip, entry buttons, and short audio and news lists. createPresenter makes the presenter, and
 * initPresenter asks it for the index. Its showIndex callback wires the adapters, the banner click
 * routing and the shared broadcast list. View references are looked up in initListener and only
 * given click handlers in initView, so that order is required. Entry taps go through onClick by
 * view id, while the two "more" links use their own lambdas; banner autoplay runs only between
 * onStart and onStop.
 */
package com.lantafen.ghyb.home.profit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.presenter.IndexPresenter;
import app.util.AppLog;
import app.util.SpUtils;
import app.view.IndexView;

import com.youth.banner.listener.OnBannerListener;

import com.lantafen.common.base.mvp.BaseMvpFragment;
import com.lantafen.common.widget.LotterySwitchView;
import com.lantafen.ghyb.GhybApplication;
import com.lantafen.ghyb.MainActivity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.activity.CommonWebActivity;
import com.lantafen.ghyb.activity.LoginActivity;
import com.lantafen.ghyb.audiocenter.AudioCenterActivity;
import com.lantafen.ghyb.entity.BannerEntity;
import com.lantafen.ghyb.entity.IndexEntity;
import com.lantafen.ghyb.home.profit.adpter.AudioAdapter;
import com.lantafen.ghyb.home.profit.adpter.NewsAdapter;
import com.lantafen.ghyb.home.profit.adpter.ProfitBannerAdapter;
import com.lantafen.ghyb.newscenter.NewsCenterActivity;
import com.lantafen.ghyb.videocenter.VideoCenterActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class ProfitFragment extends BaseMvpFragment<IndexPresenter> implements IndexView, View.OnClickListener {
    public final String tag = ProfitFragment.class.getSimpleName();
    public Banner banner;
    public TextView signEntryView;
    public TextView newsEntryView, audioEntryView, videoEntryView;
    public RecyclerView newsList, audioList;
    public TextView newsMoreView, audioMoreView;
    public LotterySwitchView lotterySwitchView;

    /**
     * Both open helpers ignore the tapped view and start their center activity from the host
     * activity; they back the news_more and audio_more links.
     */
    private void openNewsCenter(View view) {
        Intent intent = new Intent(getActivity(), NewsCenterActivity.class);
        startActivity(intent);
    }

    private void openAudioCenter(View view) {
        Intent intent = new Intent(getActivity(), AudioCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onMessage(String msg) {
        // Presenter messages are only written to the debug log; nothing is shown to the user.
        AppLog.debug(tag, "showError:" + msg);
    }

    /**
     * Left empty: the screen reacts only through showIndex and onMessage.
     */
    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit;
    }

    @Override
    public void initView() {
        // The four entry views are assigned only in initListener, so this must run after it or
        // setOnClickListener is called on null.
        super.initView();
        signEntryView.setOnClickListener(this);
        newsEntryView.setOnClickListener(this);
        audioEntryView.setOnClickListener(this);
        videoEntryView.setOnClickListener(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Looks up every view the fragment keeps; banner and lotterySwitchView must be set here
        // before showIndex and onStart use them.
        banner = (Banner) findView(R.id.banner);
        lotterySwitchView = (LotterySwitchView) findView(R.id.lottery_view);
        signEntryView = (TextView) findView(R.id.tv_invite_main);
        // onClick must match the same id for the
        // news entry to respond.
        newsEntryView = (TextView) findView(R.id.info);
        audioEntryView = (TextView) findView(R.id.audio);
        videoEntryView = (TextView) findView(R.id.video);
        audioList = (RecyclerView) findView(R.id.audioList);
        newsList = (RecyclerView) findView(R.id.newsList);
        newsMoreView = (TextView) findView(R.id.news_more);

        // Sets the broadcast strip's colour resource and text size before any data arrives.
        lotterySwitchView.setTextStyle(R.color.home_lottery_borderColor, 14);
        newsMoreView.setOnClickListener(v -> openNewsCenter(v));
        audioMoreView = (TextView) findView(R.id.audio_more);
        audioMoreView.setOnClickListener(v -> openAudioCenter(v));
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // loadIndex is the only request made here; showIndex is the view callback that consumes
        // the resulting IndexEntity.
        mvpPresenter.loadIndex();
    }

    @Override
    public void showIndex(IndexEntity index) {
        // The broadcast list is stored application-wide and also fed to lotterySwitchView below,
        // so both use the same list.
        GhybApplication.setBroadcastList(index.getBroadcast());
        // The banner adapter and the click handler both read index.getBanner(), so a clicked
        // position maps straight to the same BannerEntity.
        banner.setAdapter(new ProfitBannerAdapter(index.getBanner()))
                .setIndicator(new CircleIndicator(getActivity())).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Any failure while routing, such as parseInt throwing on a non-numeric skip_type
                // or an out-of-range position, is caught below and only printed.
                try {
                    BannerEntity bannerEntity = index.getBanner().get(position);
                    // skip_type arrives as a String; for example "5" parses to 5 and takes the
                    // login-gated web page branch.
                    int skipType = Integer.parseInt(bannerEntity.getSkip_type());
                    AppLog.error(tag, "onBanner Click position:" + position + "," +
                            "Type:" + skipType + ", URL:" + bannerEntity.getUrl());
                    switch (skipType) {
                        // Type 1 opens the URL inside the app's CommonWebActivity through the
                        // webViewUrl extra.
                        case 1: // 内嵌网页
                            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                            intent.putExtra("webViewUrl", bannerEntity.getUrl());
                            startActivity(intent);
                            break;
                        // Type 2 hands the URL to whichever app handles ACTION_VIEW for that URI.
                        case 2:
                            // 第三方浏览器
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(bannerEntity.getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                            break;
                        case 3:
                            // 按 Intent URI 跳转
                            try {
                                // Type 3 treats the URL as a serialized Intent; parseUri throws on
                                // bad syntax, and the inner catch swallows that so the outer
                                // handler is not reached.
                                Intent uriIntent = Intent.parseUri(bannerEntity.getUrl(), 0);
                                // Adding CATEGORY_BROWSABLE and clearing component and selector
                                // means the intent is resolved only by action, data and
                                // categories, so the string cannot name a target class directly.
                                uriIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                uriIntent.setComponent(null);
                                uriIntent.setSelector(null);
                                // Removes the four URI permission grant flags the parsed string
                                // may carry and keeps every other flag.
                                uriIntent.setFlags(uriIntent.getFlags()
                                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                startActivity(uriIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            // Type 5 needs a stored user id under GHYB_UID; the empty default
                            // means none is stored, and the user is sent to LoginActivity instead.
                            String uid = (String) SpUtils.get(BaseApplication.getContext(),
                                    "GHYB_UID", "");
                            if (!TextUtils.isEmpty(uid)) {
                                intent = new Intent(getActivity(), CommonWebActivity.class);
                                // The id is appended as a query parameter; for example a URL
                                // ending in /sign with uid 42 becomes /sign?id=42.
                                intent.putExtra("webViewUrl", bannerEntity.getUrl()
                                        + "?id=" + uid);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                            break;
                        // Type 4 and any other unlisted type do nothing.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lotterySwitchView.setDataList(index.getBroadcast());
        // Nested scrolling is turned off on both lists so neither acts as a nested-scrolling
        // child.
        audioList.setNestedScrollingEnabled(false);
        newsList.setNestedScrollingEnabled(false);

        audioList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each showIndex call builds fresh adapters from the response lists rather than updating
        // the old ones.
        audioList.setAdapter(new AudioAdapter(getActivity(), index.getAudio()));

        newsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsList.setAdapter(new NewsAdapter(getActivity(), index.getNews()));
    }

    @Override
    public IndexPresenter createPresenter() {
        return new IndexPresenter();
    }

    @Override
    public void onClick(View v) {
        // context is assigned on every path that reaches startActivity, because the tv_invite_main
        // and default cases return first.
        Context context;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_invite_main:
                ((MainActivity) getActivity()).selectSignTab();
                return;
            case R.id.info:
                context = getContext();
                intent = new Intent(getContext(), NewsCenterActivity.class);
                break;
            case R.id.audio:
                context = getContext();
                intent = new Intent(getContext(), AudioCenterActivity.class);
                break;
            case R.id.video:
                context = getContext();
                intent = new Intent(getContext(), VideoCenterActivity.class);
                break;
            default:
                return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is assigned in initListener, which must have run before onStart. start() here is
        // paired with stop() in onStop.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the autoplay started in onStart while the fragment is stopped.
        banner.stop();
    }
}
