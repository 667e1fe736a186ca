/*
 * Fragment base that combines a per-view MVP presenter with a SuperSwipeRefreshLayout whose header
 * and footer views it builds and drives; it is also declared a MessageListener. A subclass assigns
 * refreshLayout, then calls initRefreshLayout. A pull down puts the header into its loading state
 * and calls onRefresh, and a push up does the same for the footer and onLoadMore. finishRefresh or
 * finishLoadMore returns each one to rest.
 */
package com.lantafen.common.base.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.mvp.MessageListener;
import app.base.mvp.MvpView;

import com.lantafen.ghyb.R;
import com.lantafen.common.base.BaseFragment;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;

public abstract class RefreshMvpFragment<T extends MvpView> extends BaseFragment implements MessageListener {

    public T mvpPresenter;

    @Override
    public void initPresenter() {
        // Runs on every onViewCreated, so each new view gets a fresh presenter; the previous one is
        // detached first. A null result attaches nothing.
        if (mvpPresenter != null){
            mvpPresenter.detachView();
        }
        mvpPresenter = createPresenter();
        if (mvpPresenter != null){
            mvpPresenter.attachView(this);
        }
    }


    public abstract T createPresenter();

    /**
     * refreshLayout and recyclerView are left for the subclass to assign. The other view fields
     * are filled by createHeaderView and createFooterView.
     */
    public SuperSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView headerText, footerText;
    public ImageView headerArrow, footerArrow;
    public ProgressBar headerLoading, footerLoading;

    public View createFooterView() {
        // Inflates with refreshLayout's context, so refreshLayout must be assigned first. The
        // footer fields used by finishLoadMore and the push listener are set only here.
        View view = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.refresh_footer, null);
        footerLoading = (ProgressBar) view.findViewById(R.id.footer_progress);
        footerArrow = (ImageView) view.findViewById(R.id.footer_arrow);
        footerText = (TextView) view.findViewById(R.id.footer_text);
        footerLoading.setVisibility(View.GONE);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow.setImageResource(R.drawable.refresh_arrow);
        footerText.setText("上拉加载更多...");
        return view;
    }

    public View createHeaderView() {
        // Sets the header fields that finishRefresh and the pull listener read, and starts the
        // header idle with the arrow shown and the progress hidden.
        View view = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.refresh_header, null);
        headerLoading = (ProgressBar) view.findViewById(R.id.header_progress);
        headerText = (TextView) view.findViewById(R.id.header_text);
        headerText.setText("下拉刷新");
        headerArrow = (ImageView) view.findViewById(R.id.header_arrow);
        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setImageResource(R.drawable.refresh_arrow);
        headerLoading.setVisibility(View.GONE);
        return view;
    }

    public void finishLoadMore() {
        // Only the arrow and progress are reset; the footer text keeps its loading wording until
        // onPushEnable runs again.
        footerArrow.setVisibility(View.VISIBLE);
        footerLoading.setVisibility(View.GONE);
        refreshLayout.setLoadMore(false);
    }

    public void finishRefresh() {
        // The header arrow stays hidden and its text unchanged until the next onPullEnable call.
        refreshLayout.setRefreshing(false);
        headerLoading.setVisibility(View.GONE);
    }

    public void initRefreshLayout() {
        // Building the header and footer first assigns the view fields before any listener can use
        // them.
        refreshLayout.setHeaderView(createHeaderView());
        refreshLayout.setFooterView(createFooterView());
        refreshLayout.setTargetScrollWithLayout(true);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The header switches to its loading state before the fragment's onRefresh runs.
                // The subclass must end it with finishRefresh.
                headerText.setText("正在刷新");
                headerArrow.setVisibility(View.GONE);
                headerLoading.setVisibility(View.VISIBLE);
                RefreshMvpFragment.this.onRefresh();
            }

            @Override
            public void onPullEnable(boolean refreshEnable) {
                headerText.setText(refreshEnable ? "松开刷新" : "下拉刷新");
                headerArrow.setVisibility(View.VISIBLE);
                // Following refreshEnable, the arrow is at 180 degrees when release would refresh
                // and at 0 otherwise.
                headerArrow.setRotation(refreshEnable ? 180 : 0);
            }

            @Override
            public void onPullDistance(int progress) {

            }
        });
        refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer enters its loading state before the fragment's onLoadMore runs;
                // finishLoadMore must end it.
                footerText.setText("正在加载...");
                footerArrow.setVisibility(View.GONE);
                footerLoading.setVisibility(View.VISIBLE);
                RefreshMvpFragment.this.onLoadMore();
            }

            @Override
            public void onPushEnable(boolean canLoadMore) {
                footerText.setText(canLoadMore ? "松开加载" : "上拉加载");
                footerArrow.setVisibility(View.VISIBLE);
                // Opposite of the header: 0 degrees when release would load more, 180 otherwise.
                footerArrow.setRotation(canLoadMore ? 0 : 180);
            }

            @Override
            public void onPushDistance(int progress) {

            }
        });
    }

    public abstract void onRefresh();

    public abstract void onLoadMore();

    @Override
    public void onDestroy() {
        // mvpPresenter is detached only after the base teardown has unregistered from EventBus.
        super.onDestroy();

        if (mvpPresenter != null){
            this.mvpPresenter.detachView();
        }
    }
}
