/*
 * Lists news for one catalog page by page, with pull-to-refresh and load-more. currentPage is the
 * next page to request: it starts at 0, grows by one for each non-empty response, and is reset to
 * 0 by a refresh, which also clears the list. Each non-empty response is appended to newsList and
 * passed to the adapter. The catalog id is stored by newInstance as the "CatalogID" argument and
 * read back in onCreate.
 */
package com.lantafen.ghyb.newscenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLog;
import app.presenter.NewsListPresenter;
import app.view.NewsListView;

import com.lantafen.common.base.mvp.RefreshMvpFragment;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.NewsEntity;
import com.lantafen.ghyb.newscenter.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends RefreshMvpFragment<NewsListPresenter> implements NewsListView {

    private final String tag = NewsFragment.class.getSimpleName();
    private int currentPage = 0;
    private int catalogId;
    private List<NewsEntity> newsList;
    private NewsListAdapter listAdapter;

    @Override
    public void showNewsList(List<NewsEntity> list) {
        // currentPage above 0, or a pushed footer, means the response answers a load-more; else it
        // answers a refresh or the first load.
        if (currentPage > 0 || refreshLayout.loadMore) {
            finishLoadMore();
        } else {
            finishRefresh();
        }
        // A null or empty answer leaves currentPage as it was, so the next load-more asks for the
        // same page. Example: after pages 0 and 1, currentPage is 2; an empty answer keeps it at
        // 2.
        if (list != null && !list.isEmpty()) {
            currentPage++;
            newsList.addAll(list);
            listAdapter.setNewsList(newsList);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * The id goes into the arguments because they are kept when the system recreates the fragment.
     */
    public static Fragment newInstance(int catalogId) {
        Fragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("CatalogID", catalogId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initListener(@Nullable Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        refreshLayout = (SuperSwipeRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        newsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new NewsListAdapter(getActivity());
        recyclerView.setAdapter(listAdapter);
        initRefreshLayout();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The first page is requested only when nothing is listed yet.
        if (newsList == null || newsList.isEmpty()) {
            mvpPresenter.loadNewsList(catalogId + "", currentPage);
            AppLog.debug(tag, "processLogic,classifyId=" + catalogId + ",currentPage=" + currentPage);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalogId = bundle.getInt("CatalogID");
        }
        // Resets paging so a new instance starts at page 0.
        currentPage = 0;
    }

    @Override
    public void onRefresh() {
        // The old items are cleared first so the refreshed page 0 is not appended to them, and a
        // currentPage of 0 makes showNewsList end the refresh, not a load-more.
        newsList.clear();
        listAdapter.setNewsList(newsList);
        listAdapter.notifyDataSetChanged();
        currentPage = 0;
        mvpPresenter.loadNewsList(catalogId + "", currentPage);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last non-empty one; currentPage grows only when that answer
        // has items.
        mvpPresenter.loadNewsList(catalogId + "", currentPage);
    }

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter();
    }
}
