/*
 * Shows the user's gifts in a paged list with pull-to-refresh and push-to-load-more. Requests go
 * through GiftPresenter with the user token and the current page index, and results come back
 * through showGiftList, which appends them to one shared list fed to the adapter. pageIndex is
 * both the next page to ask for and the flag that tells showGiftList whether a refresh or a
 * load-more has just finished. onCreate creates the presenter and the list before initView and the
 * first request, because the callbacks use both.
 */
package com.lantafen.ghyb.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBarUtils;
import app.presenter.GiftPresenter;
import app.view.GiftListView;
import app.util2.UserUtils;

import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.activity.adapter.GiftAdapter;
import com.lantafen.ghyb.entity.GiftList;

import java.util.ArrayList;
import java.util.List;

public class GiftListActivity extends AppCompatActivity implements GiftListView {
    private GiftPresenter presenter;
    /**
     * Counts pages received with data, so it is also the index of the next page to request; it is
     * reset to 0 only by refreshData.
     */
    private int pageIndex = 0;
    private RecyclerView recyclerView;

    private SuperSwipeRefreshLayout refreshLayout;
    private ProgressBar refreshProgress, loadMoreProgress;
    private ImageView refreshIcon, loadMoreIcon;
    private TextView refreshText, loadMoreText;
    private GiftAdapter adapter;
    private List<GiftList.GiftEntity> gifts;
    @Override
    public void showGiftList(List<GiftList.GiftEntity> data) {
        // A non-zero index means at least one page is already shown, so this reply ends a
        // load-more; the first load and each refresh end the refresh indicator.
        if (pageIndex > 0) {
            onLoadMoreFinished();
        } else {
            onRefreshFinished();
        }

        // An empty or null page stops the indicator but leaves pageIndex unchanged, so the next
        // load-more asks for the same page again.
        if (data == null || data.isEmpty()) {
            return;
        }
        // After pages 0 and 1 have both returned data, pageIndex is 2, and the next load-more
        // requests page 2.
        pageIndex++;
        gifts.addAll(data);
        adapter.setGifts(gifts);
        adapter.notifyDataSetChanged();
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.easy_footer_view, null);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.pb_load_more);
        loadMoreIcon = (ImageView) footerView.findViewById(R.id.iv_load_more_arrow);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_load_more_text);

        loadMoreProgress.setVisibility(View.GONE);
        loadMoreIcon.setVisibility(View.VISIBLE);
        loadMoreIcon.setImageResource(R.drawable.tips_arrow_up);
        loadMoreText.setText("上拉加载更多...");
        return footerView;
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.easy_header_view, null);
        refreshProgress = (ProgressBar) headerView.findViewById(R.id.pb_refresh);
        refreshText = (TextView) headerView.findViewById(R.id.tv_refresh_text);
        refreshText.setText("下拉刷新");
        refreshIcon = (ImageView) headerView.findViewById(R.id.iv_refresh_arrow);
        refreshIcon.setVisibility(View.VISIBLE);
        refreshIcon.setImageResource(R.drawable.tips_arrow_up);

        refreshProgress.setVisibility(View.GONE);
        return headerView;
    }

    private void onLoadMoreFinished() {
        loadMoreIcon.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.GONE);
        // Closes the footer's load-more state so another push can start a new load.
        refreshLayout.setLoadMore(false);
    }

    private void onRefreshFinished() {
        refreshLayout.setRefreshing(false);
        refreshProgress.setVisibility(View.GONE);
    }

    private void requestGifts() {
        presenter.loadGifts(UserUtils.getToken(), pageIndex);
    }

    private void setupRefresh() {
        // The header and footer are created here, before the listeners below, because the
        // listeners update the progress, icon and text views these methods find.
        refreshLayout.setHeaderView(createHeaderView());
        refreshLayout.setFooterView(createFooterView());
        refreshLayout.setTargetScrollWithLayout(true);

        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean canRefresh) {
                refreshText.setText(canRefresh ? "松开刷新" : "下拉刷新");
                refreshIcon.setVisibility(View.VISIBLE);
                // The arrow flips 180 degrees once the pull is far enough to refresh.
                refreshIcon.setRotation(canRefresh ? 180 : 0);
            }

            @Override
            public void onRefresh() {
                refreshText.setText("正在刷新");
                refreshIcon.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
                refreshData();
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });

        refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreText.setText("正在加载...");
                loadMoreIcon.setVisibility(View.GONE);
                loadMoreProgress.setVisibility(View.VISIBLE);
                loadMore();
            }

            @Override
            public void onPushEnable(boolean canLoadMore) {
                loadMoreText.setText(canLoadMore ? "松开加载" : "上拉加载");
                loadMoreIcon.setVisibility(View.VISIBLE);
                // The footer arrow is the reverse of the header: 0 degrees when releasing will
                // load more, 180 otherwise.
                loadMoreIcon.setRotation(canLoadMore ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });
    }

    private void initView() {
        CustomActionBar actionBar = (CustomActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle(getString(R.string.title_order_list));
        StatusBarUtils.setDarkStatusBar(this);

        adapter = new GiftAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        refreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.ssr_gift_list);
        setupRefresh();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        // The list is emptied and the adapter notified before the request, so the old gifts
        // disappear at once and the reply fills the list from page 0.
        pageIndex = 0;
        gifts.clear();
        adapter.setGifts(gifts);
        adapter.notifyDataSetChanged();
        presenter.loadGifts(UserUtils.getToken(), pageIndex);
    }

    private void loadMore() {
        // Uses pageIndex unchanged, which already points at the page after the last one received
        // with data.
        presenter.loadGifts(UserUtils.getToken(), pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);

        presenter = new GiftPresenter(this);
        // Must exist before the first reply arrives, since showGiftList appends to it.
        gifts = new ArrayList<>();
        initView();
        requestGifts();
    }
}
