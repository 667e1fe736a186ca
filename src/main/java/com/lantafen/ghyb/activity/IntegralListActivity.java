/*
 * Shows the signed-in user's integral entries in a paged list that supports pull-to-refresh and
 * push-to-load-more. onCreate creates the presenter and an empty backing list, wires the views,
 * and then requests page 0 with the user token. Results come back through the IntegralListView
 * callback showIntegralList, which appends each non-empty page and advances pageIndex. A pull
 * resets pageIndex and the list before asking for page 0 again, while a push asks for the page
 * that pageIndex names. setupRefresh inflates the header and footer views and stores their widgets
 * in fields, and the pull, push and finish methods all update those widgets.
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
import app.view.IntegralListView;
import app.util2.UserUtils;
import app.presenter.IntegralPresenter;

import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.Integrallist;
import com.lantafen.ghyb.home.sign.adapter.IntegralAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends AppCompatActivity implements IntegralListView {

    public RecyclerView recyclerView;
    public IntegralAdapter adapter;
    /**
     * Holds the entries from every loaded page. The adapter is handed this same list on each
     * update, and only startRefresh empties it.
     */
    public List<Integrallist.IntegralEntity> dataList;

    public SuperSwipeRefreshLayout refreshLayout;

    public IntegralPresenter presenter;

    /**
     * Header (refresh) and footer (load more) widgets. They stay null until setupRefresh inflates
     * those views, so the listeners and the finish methods depend on initViews having run first.
     */
    public ImageView refreshArrow, loadMoreArrow;
    public ProgressBar refreshProgress, loadMoreProgress;
    public TextView refreshText, loadMoreText;

    // Number of pages loaded so far; also the page requested next
    public int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_integrallist);
        presenter = new IntegralPresenter(this);
        dataList = new ArrayList<>();
        initViews();
        loadInitialData();
    }

    @Override
    public void showIntegralList(List<Integrallist.IntegralEntity> entities) {
        // pageIndex is still 0 only for the first load or a pull refresh, so it picks which
        // indicator to stop. For example, once one page has arrived pageIndex is 1, and the next
        // response closes the footer rather than the header.
        if (pageIndex > 0) {
            finishLoadMore();
        } else {
            finishRefresh();
        }
        // A null or empty page still stops the spinner but leaves pageIndex unchanged, so the next
        // push asks for the same page again.
        if (entities != null && !entities.isEmpty()) {
            pageIndex++;
            dataList.addAll(entities);
            adapter.setEntities(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflated with no parent. It starts with the arrow visible and the progress bar hidden, which
     * is the state finishLoadMore restores after every load.
     */
    public final View createFooterView() {
        View footerView = LayoutInflater.from(refreshLayout.getContext())
                .inflate(R.layout.layout_footer_view, null);
        loadMoreProgress = footerView.findViewById(R.id.footer_progress);
        loadMoreArrow = footerView.findViewById(R.id.footer_arrow);
        loadMoreText = footerView.findViewById(R.id.tv_push);
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreArrow.setVisibility(View.VISIBLE);
        loadMoreArrow.setImageResource(R.drawable.ic_pull_to_refresh_arrow);
        loadMoreText.setText("上拉加载更多...");
        return footerView;
    }

    public final View createHeaderView() {
        View headerView = LayoutInflater.from(refreshLayout.getContext())
                .inflate(R.layout.layout_header_view, null);
        refreshProgress = headerView.findViewById(R.id.progress);
        refreshText = headerView.findViewById(R.id.tv_pull);
        refreshText.setText("下拉刷新");
        refreshArrow = headerView.findViewById(R.id.arrow);
        refreshArrow.setVisibility(View.VISIBLE);
        refreshArrow.setImageResource(R.drawable.ic_pull_to_refresh_arrow);
        refreshProgress.setVisibility(View.GONE);
        return headerView;
    }

    public final void finishLoadMore() {
        loadMoreArrow.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.GONE);
        refreshLayout.setLoadMore(false);
    }

    public final void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshProgress.setVisibility(View.GONE);

    }

    public final void loadInitialData() {
        // Requests page 0 because pageIndex has not moved yet, so the response goes through the
        // refresh branch of showIntegralList.
        presenter.loadIntegral(UserUtils.getToken(),pageIndex);

    }

    public final void setupRefresh() {
        // Both view builders inflate with refreshLayout's context, so refreshLayout must already
        // be assigned when this runs.
        refreshLayout.setHeaderView(createHeaderView());
        refreshLayout.setFooterView(createFooterView());
        refreshLayout.setTargetScrollWithLayout(true);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean canRefresh) {
                refreshText.setText(canRefresh ? "松开刷新" : "下拉刷新");
                refreshArrow.setVisibility(View.VISIBLE);
                // The header arrow is rotated 180 degrees once the pull passes the release point,
                // and back to 0 otherwise.
                refreshArrow.setRotation(canRefresh ? 180 : 0);
            }

            @Override
            public void onPullDistance(int progress) {
            }

            @Override
            public void onRefresh() {
                refreshText.setText("正在刷新");
                refreshArrow.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
                startRefresh();
            }
        });
        refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreText.setText("正在加载...");
                loadMoreArrow.setVisibility(View.GONE);
                loadMoreProgress.setVisibility(View.VISIBLE);
                startLoadMore();
            }

            @Override
            public void onPushEnable(boolean canLoadMore) {
                loadMoreText.setText(canLoadMore ? "松开加载" : "上拉加载");
                loadMoreArrow.setVisibility(View.VISIBLE);
                // The footer arrow uses the opposite angles from the header: 0 when releasing
                // would load, 180 otherwise.
                loadMoreArrow.setRotation(canLoadMore ? 0 : 180);
            }

            @Override
            public void onPushDistance(int progress) {
            }
        });
    }

    public final void initViews() {
        CustomActionBar actionBar = findViewById(R.id.cus);
        actionBar.setTitle(getString(R.string.integral_list_title));
        StatusBarUtils.setDarkStatusBar(this);
        adapter = new IntegralAdapter(this);
        recyclerView = findViewById(R.id.rv_contentview);
        refreshLayout = findViewById(R.id.layout_refresh);
        // setupRefresh runs only after refreshLayout has been found on the line above, because it
        // needs that view.
        setupRefresh();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void startRefresh() {
        // pageIndex is reset so the response lands in the refresh branch and numbering restarts at
        // page 0. The adapter is emptied at once, so old rows disappear while the request is in
        // flight.
        pageIndex = 0;
        dataList.clear();
        adapter.setEntities(dataList);
        adapter.notifyDataSetChanged();
        presenter.loadIntegral(UserUtils.getToken(),pageIndex);
    }

    public final void startLoadMore() {
        // pageIndex equals the number of pages already appended (for example 2 after pages 0 and
        // 1), so this asks for the next page not yet shown.
        presenter.loadIntegral(UserUtils.getToken(),pageIndex);

    }

}
