/*
 * Lists the titles of one video's related entries, starting from a list passed in the arguments
 * and marking the entry with the argument id as selected. A custom header and footer on the
 * SuperSwipeRefreshLayout drive pull-to-refresh and push-to-load-more, and both ask the presenter
 * for videoId and page. showVideoDetail stops the matching indicator, then appends the reply's
 * list to videoList, the same list object the adapter was given. The views are found and wired in
 * initViews, which initListener calls.
 */
package com.lantafen.ghyb.videocenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.VideoDetailPresenter;
import app.view.VideoDetailView;

import com.lantafen.common.base.mvp.BaseMvpFragment;
import com.lantafen.common.widget.SuperSwipeRefreshLayout;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.VideoDetailEntity;
import com.lantafen.ghyb.entity.VideoEntity;
import com.lantafen.ghyb.videocenter.adapter.VideoTitleListAdapter;

import java.util.List;

public class VideoSubListFragment extends BaseMvpFragment<VideoDetailPresenter> implements
		VideoDetailView {
	public VideoTitleListAdapter adapter;
	public RecyclerView recyclerView;

	public List<VideoEntity> videoList;
	public SuperSwipeRefreshLayout refreshLayout;

	public ImageView headerArrow;
	public TextView headerText;
	public ProgressBar headerProgress;

	public ImageView footerArrow;
	public TextView footerText;
	public ProgressBar footerProgress;
	/**
	 * Starts at 1, so the first load more asks for page 1 while a refresh asks for page 0; it
	 * rises by one after each non-null reply.
	 */
	public int page = 1;
	public int videoId;

	@Override
	public VideoDetailPresenter createPresenter() {
		return new VideoDetailPresenter();
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void complete() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_video_list;
	}

	@Override
	public void initListener(Bundle savedInstanceState) {
		super.initListener(savedInstanceState);
		initViews(savedInstanceState);
	}

	@Override
	public void initPresenter() {
		super.initPresenter();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (null != bundle) {
			// The adapter is later given this same list object, and refreshes clear and refill it
			// in place.
			videoList = bundle.getParcelableArrayList("list");
			videoId = bundle.getInt("id");
		}
	}

	public final void initRefreshLayout() {
		// Both views are built first because the listeners below write to the header and footer
		// widgets these calls assign.
		refreshLayout.setHeaderView(createHeaderView());
		refreshLayout.setFooterView(createFooterView());
		refreshLayout.setTargetScrollWithLayout(true);

		refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

			@Override
			public void onRefresh() {
				headerText.setText("正在刷新");
				headerArrow.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				loadFirstPage();
			}

			@Override
			public void onPullEnable(boolean isPullDown) {
				// isPullDown switches the label and turns the arrow 180 degrees; the arrow is made
				// visible again here because onRefresh hides it.
				headerText.setText(isPullDown ? "松开刷新" : "下拉刷新");
				headerArrow.setVisibility(View.VISIBLE);
				headerArrow.setRotation(isPullDown ? 180 : 0);
			}

			@Override
			public void onPullDistance(int distance) {

			}
		});

		refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
			@Override
			public void onLoadMore() {
				footerText.setText("正在加载...");
				footerArrow.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				loadPage();
			}

			@Override
			public void onPushEnable(boolean isPushDown) {
				footerText.setText(isPushDown ? "松开加载" : "上拉加载");
				footerArrow.setVisibility(View.VISIBLE);
				// The footer arrow turns the other way: no rotation when isPushDown is true, 180
				// degrees otherwise.
				footerArrow.setRotation(isPushDown ? 0 : 180);
			}

			@Override
			public void onPushDistance(int distance) {

			}
		});
	}

	public final void loadPage() {
		mvpPresenter.loadVideoDetail(videoId, page);
	}

	public final void loadFirstPage() {
		// The list is emptied and redrawn before the request, and page 0 makes showVideoDetail
		// treat the reply as a refresh.
		page = 0;
		videoList.clear();
		adapter.setData(videoList);
		adapter.notifyDataSetChanged();
		mvpPresenter.loadVideoDetail(videoId, page);
	}

	public final View createFooterView() {
		// Inflated without a parent, so the layout's root params are not applied here; the widget
		// fields are filled for the listeners to update.
		View view = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.footer_video_list, null);
		footerProgress = view.findViewById(R.id.footer_progress);
		footerArrow = view.findViewById(R.id.footer_arrow);
		footerText = view.findViewById(R.id.footer_text);

		// 默认状态
		footerProgress.setVisibility(View.GONE);
		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.setImageResource(R.drawable.svg_arrow_up);
		footerText.setText("上拉加载更多...");
		return view;
	}

	public final View createHeaderView() {
		View view = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.header_video_list, null);
		headerProgress = view.findViewById(R.id.header_progress);
		headerText = view.findViewById(R.id.header_text);
		headerArrow = view.findViewById(R.id.header_arrow);
		//设置头默认状态
		headerText.setText("下拉刷新");
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.setImageResource(R.drawable.svg_arrow_up);
		headerProgress.setVisibility(View.GONE);
		return view;
	}

	public final void finishRefresh() {
		refreshLayout.setRefreshing(false);
		// The header arrow stays hidden until the next pull calls onPullEnable.
		headerProgress.setVisibility(View.GONE);
	}

	public final void resetFooter() {
		footerArrow.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.GONE);
		// The footer label is not reset here; onPushEnable sets it on the next push.
		refreshLayout.setLoadMore(false);
	}

	@Override
	public void showVideoDetail(VideoDetailEntity entity) {
		// Example: after a refresh page is 0, so the header stops and page becomes 1; a load more
		// reply then arrives with page 1 and resets the footer. A null entity still stops the
		// indicator but leaves page and the list unchanged.
		if (page > 0) {
			resetFooter();
		} else {
			finishRefresh();
		}
		if (null == entity) {
			return;
		}
		page++;
		videoList.addAll(entity.getList());
		adapter.setData(videoList);
		adapter.notifyDataSetChanged();
	}

	public void initViews(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshLayout = (SuperSwipeRefreshLayout) findView(R.id.refresh_category_list);
		recyclerView = (RecyclerView) findView(R.id.vedio_recycler);

		initRefreshLayout();
		setupList(videoList);
	}

	public void setupList(List<VideoEntity> videoEntityList) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		adapter = new VideoTitleListAdapter(getContext());
		adapter.setData(videoEntityList);
		recyclerView.setAdapter(adapter);
		// Marks the fragment's own videoId as selected in the new adapter.
		adapter.setSelectedId(videoId);
	}

	/**
	 * Before setupList has run, this does nothing. It never changes this fragment's videoId,
	 * which loadPage and loadFirstPage use.
	 */
	public void selectItem(int id) {
		if (adapter != null) {
			adapter.setSelectedId(id);
			adapter.notifyDataSetChanged();
		}

	}
}
