/*
 * Shows one collection category as a paged list with pull-to-refresh and load-more. The category
 * id is stored in the arguments by newInstance and read back in onCreate. initListener builds the
 * views and adapter, and initPresenter asks the presenter for the first page when the list is
 * empty. Replies arrive in showMediaList, which closes the active refresh or load-more indicator
 * and, for a non-empty page, appends the items and advances currentPage. onRefresh clears the list
 * and restarts at page 0, while onLoadMore requests currentPage unchanged.
 */
package com.lantafen.ghyb.collection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLog;
import app.presenter.MediaListPresenter;
import app.view.MediaListView;

import com.lantafen.common.base.mvp.RefreshMvpFragment;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.collection.adapter.CollectionListAdapter;
import com.lantafen.ghyb.entity.BaseMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表页的Fragment: 视频/音频/新闻
 * MVP下拉刷新上拉加载更多
 */
public class CollectListFragment extends RefreshMvpFragment<MediaListPresenter> implements MediaListView {

    public final String logTag = CollectListFragment.class.getSimpleName();
    /**
     * 列表请求的页数
     */
    public int currentPage = 0;
    public CollectionListAdapter listAdapter;

    /**
     * The same list instance is handed to the adapter through setItems, so clearing or appending
     * here changes what the adapter shows once it is notified.
     */
    public List<BaseMediaEntity> mediaItems;

    /**
     * Read from the "CatalogID" argument and stays 0 when there are no arguments; sent to the
     * presenter as a string and to the adapter as the type that picks the detail screen.
     */
    public int catalogId;

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_collect_list;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        refreshLayout = (SuperSwipeRefreshLayout) findView(R.id.refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        mediaItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter copies catalogId once at construction, so it relies on onCreate having
        // already read the arguments.
        listAdapter = new CollectionListAdapter(getActivity(),catalogId);
        recyclerView.setAdapter(listAdapter);
        initRefreshLayout();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Requests only when nothing is loaded, so running this again while items are kept does
        // not fetch page 0 a second time and duplicate rows.
        if (mediaItems == null || mediaItems.isEmpty()) {
            // The id is turned into text by concatenation, so 3 is sent as "3".
            mvpPresenter.loadMediaList(""+catalogId, currentPage);
            AppLog.debug(logTag,"processLogic,classifyId="+catalogId+",currentPage="+currentPage);
        }
    }

    @Override
    public void showMediaList(List<BaseMediaEntity> items) {
        // A currentPage above 0 means a page has already arrived, so this reply answers a load
        // more. At 0 it answers the first load or a pull refresh, unless the footer was pushed (a
        // load more after an empty page). For example, after two pages currentPage is 2.
        if (currentPage>0||refreshLayout.loadMore){
            finishLoadMore();
        } else{
            finishRefresh();
        }
        // A null or empty page leaves currentPage as it is, so the next load-more asks for the
        // same page again.
        if (items!=null&&!items.isEmpty()){
            currentPage++;
            mediaItems.addAll(items);
            listAdapter.setItems(mediaItems);
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalogId = bundle.getInt("CatalogID");
        }
        currentPage = 0;
    }

    @Override
    public void onRefresh() {
        // The shared list is emptied and the adapter notified before the request, so old rows
        // vanish right away instead of staying until the reply.
        mediaItems.clear();
        listAdapter.setItems(mediaItems);
        listAdapter.notifyDataSetChanged();
        currentPage = 0;
        mvpPresenter.loadMediaList(""+catalogId, currentPage);
    }

    @Override
    public void onLoadMore() {
        // currentPage counts the pages received, so it is also the index of the next page: after
        // pages 0 and 1 arrive it is 2, and page 2 is requested.
        mvpPresenter.loadMediaList(""+catalogId, currentPage);
    }

    @Override
    public MediaListPresenter createPresenter() {
        return new MediaListPresenter();
    }

    /**
     * Stores the id under the same "CatalogID" key that onCreate reads.
     */
    public static Fragment newInstance(int catalogId) {
        Fragment fragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CatalogID", catalogId);
        fragment.setArguments(bundle);
        return fragment;
    }


}
