/*
 * Shows the audio entries of one catalog in a two-column grid, loaded page by page through
 * AudioListPresenter. pageNumber counts the non-empty pages received and is the next page to
 * request. Refresh clears the list and starts again at 0.
 */
package com.lantafen.ghyb.audiocenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.util.DensityUtils;
import app.view.AudioListView;
import app.presenter.AudioListPresenter;

import com.lantafen.common.base.mvp.RefreshMvpFragment;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.audiocenter.adapter.AudioListAdapter;
import com.lantafen.ghyb.audiocenter.adapter.GridSpaceItemDecoration;
import com.lantafen.ghyb.entity.AudioEntity;

import java.util.ArrayList;
import java.util.List;

public class AudioFragment extends RefreshMvpFragment<AudioListPresenter> implements AudioListView {
    /**
     * Read from the "CatalogID" argument; stays 0 without arguments.
     */
    private int catalogId;
    private AudioListAdapter adapter;
    private List<AudioEntity> entities;
    private volatile int pageNumber = 0;
    /**
     * Stores the id under the key onCreate reads.
     */
    public static Fragment newInstance(int catalogId) {
        Fragment newFragment = new AudioFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CatalogID", catalogId);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void complete() {
    }

    @Override
    public AudioListPresenter createPresenter() {
        return new AudioListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.general_list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalogId = bundle.getInt("CatalogID");
        }
        entities = new ArrayList<>();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        refreshLayout = (SuperSwipeRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        //设置间隔
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(
                2, DensityUtils.dpToPx(BaseApplication.getContext(), 5), DensityUtils.dpToPx(BaseApplication.getContext(), 15)));
        adapter = new AudioListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Requests page 0; showAudioList advances pageNumber once a page arrives.
        mvpPresenter.loadAudioList(catalogId+"", pageNumber);
    }


    @Override
    public void showAudioList(List<AudioEntity> data) {
        // pageNumber is 0 for the first page and after onRefresh, so finishRefresh is used,
        // unless the footer was pushed (a load-more after an empty page).
        if (pageNumber > 0 || refreshLayout.loadMore) {
            finishLoadMore();
        } else {
            finishRefresh();
        }

        // Only non-empty pages advance pageNumber. After pages 0 and 1 it is 2; if page 2 comes
        // back empty, the next load-more asks for 2 again.
        if (data != null && !data.isEmpty() ) {
            entities.addAll(data);
            pageNumber++;
        adapter.setItems(entities);
        adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Clears the grid at once, before the first page arrives again.
        entities.clear();
        adapter.setItems(entities);
        adapter.notifyDataSetChanged();
        pageNumber = 0;
        mvpPresenter.loadAudioList(catalogId+"", pageNumber);

    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last non-empty one received.
        mvpPresenter.loadAudioList(catalogId+"", pageNumber);
    }
}
