/*
 * Shows one catalog's videos as a paged list. The catalog id comes from the fragment arguments,
 * and each load asks the presenter for that id and the current page. The presenter answers through
 * showVideoList, which appends the reply to videoList and hands the whole list to the adapter.
 * Pull-to-refresh clears the list and restarts at page 0, while load more reuses page, which only
 * advances when a non-empty page arrives.
 */
package com.lantafen.ghyb.videocenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.VideoListPresenter;
import app.view.VideoListView;

import com.lantafen.common.base.mvp.RefreshMvpFragment;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.VideoEntity;
import com.lantafen.ghyb.videocenter.adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends RefreshMvpFragment<VideoListPresenter> implements VideoListView {
    public VideoListAdapter adapter;
    /**
     * Next page to request; it stays put after an empty or null reply, so the following load more
     * asks for the same page again.
     */
    public int page = 0;
    public int catalogId;
    /**
     * Null until initListener creates it, and both onRefresh and showVideoList use it.
     */
    public List<VideoEntity> videoList;

    public static Fragment newInstance(int catalogId) {
        Fragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads back.
        bundle.putInt("CatalogID", catalogId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Without arguments catalogId keeps its default of 0.
            catalogId = arguments.getInt("CatalogID");
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        refreshLayout = (SuperSwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.vedio_recycler);

        videoList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        initRefreshLayout();
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // The id is sent as a decimal string; for example, 12 becomes "12". Page 0 is requested
        // first; page moves to 1 for the next load more once it arrives.
        mvpPresenter.loadVideoList(catalogId + "", page);
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public void onRefresh() {
        // The list is emptied and shown empty before the request goes out. Page returns to 0 so
        // showVideoList takes the reply as a refresh, unless a load more is also under way.
        videoList.clear();
        adapter.setData(videoList);
        adapter.notifyDataSetChanged();
        page = 0;
        mvpPresenter.loadVideoList(catalogId + "", page);
    }

    @Override
    public void onLoadMore() {
        mvpPresenter.loadVideoList(catalogId + "", page);
    }

    @Override
    public void showVideoList(List<VideoEntity> list) {
        // page, or a pushed footer, decides which indicator to stop. Both paths stop it before the
        // empty check, so a null or empty result still ends the spinner.
        if (page > 0 || refreshLayout.loadMore) {
            finishLoadMore();
        } else {
            finishRefresh();
        }
        if (null == list || list.isEmpty()) return;
        page++;
        videoList.addAll(list);
        adapter.setData(videoList);
        adapter.notifyDataSetChanged();
    }
}
