/*
 * Shows a paged history list of either audio or video items, picked by the "study_type" intent
 * extra (1 audio, any other value video). initListener finds the views, sets studyType and creates
 * the one list and adapter that match it; that studyType then decides which request initPresenter
 * sends for page 0. The presenter answers through showAudioHistory or showVideoHistory, which
 * append each non-empty page and advance pageIndex. onLoadMore asks for the current pageIndex, and
 * onRefresh clears the list and starts again at page 0.
 */
package com.lantafen.ghyb.studycenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBarUtils;
import app.view.HistoryView;
import app.presenter.MediaHistoryPresenter;

import com.lantafen.common.base.mvp.RefreshMvpActivity;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.studycenter.adapter.StudyVideoListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心
 */
public class StudyCenterActivity extends RefreshMvpActivity<MediaHistoryPresenter> implements HistoryView {

    public CustomActionBar actionBar;//导航条
    public int studyType = 1;//1-音频；2-视频
    /**
     * Only the list that matches studyType is created in initListener; the other one stays null.
     */
    public List<BaseMediaEntity> videoList;//视频列表
    public List<BaseMediaEntity> audioList;//音频列表

    public StudyVideoListAdapter adapter;
    /**
     * The next page to request, and also the sign the callbacks use to tell a refresh reply (0)
     * from a load-more reply (above 0).
     */
    public int pageIndex = 0;

    @Override
    public void showVideoHistory(List<BaseMediaEntity> mediaEntityList) {
        // Example: once the first page has arrived pageIndex is 1, so every later reply ends the
        // load-more indicator instead of the refresh one.
        if (pageIndex > 0) {
            finishLoadMore();
        } else {
            finishRefresh();
        }

        // A null or empty page leaves pageIndex as it was, so the next load-more asks for the same
        // page again.
        if (mediaEntityList != null && !mediaEntityList.isEmpty()) {
            //开始分页
            pageIndex += 1;
            // Pages accumulate in the list until onRefresh clears it.
            videoList.addAll(mediaEntityList);
            adapter.setMediaList(videoList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAudioHistory(List<BaseMediaEntity> mediaEntityList) {
        if (pageIndex > 0) {
            finishLoadMore();
        } else {
            finishRefresh();
        }

        // Same paging as the video path, but the page goes into audioList.
        if (mediaEntityList != null && !mediaEntityList.isEmpty()) {
            //开始分页
            pageIndex += 1;
            audioList.addAll(mediaEntityList);
            adapter.setMediaList(audioList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_favorite;
    }

    @Override
    public void initListener() {
        super.initListener();
        StatusBarUtils.setDarkStatusBar(this);
        actionBar = findViewById(R.id.ghyb_top_bar);
        actionBar.setTitle(getString(R.string.study_center_hint));

        // These inherited fields are set here, before initRefreshLayout is called.
        refreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ghyb_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.ghyb_list_view);

        if (null != getIntent() && getIntent().hasExtra("study_type")) {
            // Falls back to 1, audio, when the extra cannot be read as an int.
            studyType = getIntent().getIntExtra("study_type", 1);
        }

        initRefreshLayout();
        // Both branches build the same layout manager and adapter and differ only in which list
        // they create; studyType is also passed to the adapter, which uses it to choose the detail
        // screen.
        if (studyType == 1) {
            audioList = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new StudyVideoListAdapter(this, studyType);
        } else {
            videoList = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new StudyVideoListAdapter(this, studyType);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        if (studyType == 1) {
            mvpPresenter.loadAudioHistory(pageIndex);
        } else {
            mvpPresenter.loadVideoHistory(pageIndex);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request so that the reply is handled as a refresh and paging restarts
        // from page 0.
        pageIndex = 0;
        if (studyType == 1) {
            // The list is cleared and shown at once, so the old rows disappear while the new first
            // page loads.
            audioList.clear();
            adapter.setMediaList(audioList);
            adapter.notifyDataSetChanged();
            mvpPresenter.loadAudioHistory(pageIndex);
        } else {
            videoList.clear();
            adapter.setMediaList(videoList);
            adapter.notifyDataSetChanged();
            mvpPresenter.loadVideoHistory(pageIndex);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests pageIndex as it stands, because it moves on only after a non-empty page has
        // arrived.
        if (studyType == 1) {
            mvpPresenter.loadAudioHistory(pageIndex);
        } else {
            mvpPresenter.loadVideoHistory(pageIndex);
        }
    }

    @Override
    public MediaHistoryPresenter createPresenter() {
        return new MediaHistoryPresenter();
    }

}
