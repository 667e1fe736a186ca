/*
 * Shows one category's titles in a RecyclerView inside a SuperSwipeRefreshLayout that has custom
 * header and footer views. onCreate reads the initial list and audio id from the arguments.
 * initListener then builds the views, wires the pull and push listeners and creates a
 * TitleListAdapter over that same list. Pulling clears the list and requests page 0 through
 * reload, and pushing requests the current page through requestPage. The presenter answers through
 * showAudioDetail, which stops the header or footer spinner depending on page, appends the results
 * and advances page.
 */
package com.lantafen.ghyb.audiocenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.AudioDetailPresenter;
import app.view.AudioDetailView;

import com.lantafen.common.base.mvp.BaseMvpFragment;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.audiocenter.adapter.TitleListAdapter;
import com.lantafen.ghyb.entity.AudioDetailEntity;
import com.lantafen.ghyb.entity.AudioEntity;

import java.util.List;

/**
 * Paged title list for one category. It has pull-to-refresh and push-to-load-more, and the
 * audio id also serves as the adapter's initially selected id.
 */
public class AudioSubListFragment extends BaseMvpFragment<AudioDetailPresenter> implements AudioDetailView {
    public SuperSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TitleListAdapter adapter;
    /**
     * Held by the adapter by reference; reload and showAudioDetail change it in place and then
     * notify the adapter.
     */
    public List<AudioEntity> list;

    /**
     * Sent with every request and used as the adapter's initial selection.
     */
    public int audioId;

    public ProgressBar headerProgress;
    public TextView headerText;
    public ImageView headerArrow;

    public ProgressBar footerProgress;
    public TextView footerText;
    public ImageView footerArrow;

    /**
     * Next page to request: it starts at 1, reload resets it to 0, and each non-null response adds
     * 1. It also tells showAudioDetail whether a response ends a refresh (0) or a load-more (above
     * 0).
     */
    public int page = 1;

    public void initViews(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = (SuperSwipeRefreshLayout) findView(R.id.sub_refresh);
        recyclerView = (RecyclerView) findView(R.id.sub_list);
        setupRefreshLayout();
        // The adapter gets the same list instance that reload and showAudioDetail later modify.
        setupAdapter(list);
    }

    public final View createHeaderView() {
        // The header's views are kept in fields so the pull callbacks and finishRefresh can update
        // them.
        View headerView = LayoutInflater.from(refreshLayout.getContext())
                .inflate(R.layout.audio_list_header, null);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_progress);
        headerText = (TextView) headerView.findViewById(R.id.pull_text);
        headerText.setText("下拉刷新");
        headerArrow = (ImageView) headerView.findViewById(R.id.pull_arrow);
        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setImageResource(R.drawable.audio_pull_arrow);
        headerProgress.setVisibility(View.GONE);
        return headerView;
    }

    public final View createFooterView() {
        View footerView = LayoutInflater.from(refreshLayout.getContext())
                .inflate(R.layout.audio_list_footer, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.push_progress);
        footerArrow = (ImageView) footerView.findViewById(R.id.push_arrow);
        footerText = (TextView) footerView.findViewById(R.id.push_text);
        footerProgress.setVisibility(View.GONE);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow.setImageResource(R.drawable.audio_pull_arrow);
        footerText.setText("上拉加载更多...");
        return footerView;
    }

    public final void setupRefreshLayout() {
        // Header and footer are created before the listeners are attached, because the listeners
        // use the fields these calls fill.
        refreshLayout.setHeaderView(createHeaderView());
        refreshLayout.setFooterView(createFooterView());
        refreshLayout.setTargetScrollWithLayout(true);

        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean canRefresh) {
                headerText.setText(canRefresh ? "松开刷新" : "下拉刷新");
                headerArrow.setVisibility(View.VISIBLE);
                // The arrow turns 180 degrees once releasing would refresh and turns back when
                // pulled below that point.
                headerArrow.setRotation(canRefresh ? 180 : 0);
            }

            @Override
            public void onPullDistance(int headerMove) {}

            @Override
            public void onRefresh() {
                headerText.setText("正在刷新");
                headerArrow.setVisibility(View.GONE);
                headerProgress.setVisibility(View.VISIBLE);
                // onRefresh has hidden the arrow; it stays hidden until the next onPullEnable
                // shows it again.
                reload();
            }
        });

        refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footerText.setText("正在加载...");
                footerArrow.setVisibility(View.GONE);
                footerProgress.setVisibility(View.VISIBLE);
                // page is not changed here. It moves only when a response arrives, so pushing
                // again before then requests the same page.
                requestPage();
            }

            @Override
            public void onPushEnable(boolean canLoadMore) {
                footerText.setText(canLoadMore ? "松开加载" : "上拉加载");
                footerArrow.setVisibility(View.VISIBLE);
                // The footer arrow uses the opposite rotations to the header arrow: 0 when
                // releasing would load, 180 otherwise.
                footerArrow.setRotation(canLoadMore ? 0 : 180);
            }

            @Override
            public void onPushDistance(int footerMove) {}
        });
    }

    public final void finishRefresh() {
        refreshLayout.setRefreshing(false);
        headerProgress.setVisibility(View.GONE);
    }

    public final void finishLoadMore() {
        footerArrow.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        refreshLayout.setLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_sub_list;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Views are built here, after the base class's listener setup, rather than in onCreate.
        initViews(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Both values come only from the "list" and "id" arguments. Without arguments, list
            // stays null and audioId stays 0.
            list = bundle.getParcelableArrayList("list");
            audioId = bundle.getInt("id");
        }
    }

    @Override
    public AudioDetailPresenter createPresenter() {
        return new AudioDetailPresenter();
    }

    public final void reload() {
        // Example: a refresh requests page 0, the response sets page to 1, and the next load-more
        // requests page 1.
        page = 0;
        list.clear();
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        mvpPresenter.loadAudioDetail(audioId, page);
    }

    public final void requestPage() {
        mvpPresenter.loadAudioDetail(audioId, page);
    }

    public void setupAdapter(List<AudioEntity> items) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new TitleListAdapter(getContext());
        adapter.setItems(items);
        // The selection is set before the adapter is attached, so the first layout already
        // highlights the current audio.
        adapter.setSelectedId(audioId);
        recyclerView.setAdapter(adapter);
    }

    public void selectItem(int id) {
        // Does nothing until initViews has created the adapter.
        if (null != adapter) {
            adapter.setSelectedId(id);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void complete() {
    }

    @Override
    public void showAudioDetail(AudioDetailEntity entity) {
        // page is 0 only after reload, so a zero page means the pending request was a refresh.
        if (page > 0) {
            finishLoadMore();
        } else {
            finishRefresh();
        }
        // A null response still stops the spinner but leaves page unchanged, so the next push asks
        // for the same page again.
        if (null != entity) {
            page += 1;
            list.addAll(entity.getList());
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }
}
