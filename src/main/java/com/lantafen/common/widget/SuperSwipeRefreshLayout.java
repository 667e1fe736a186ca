/*
 * A ViewGroup that positions its target, header and footer from one shared offset and drives that
 * offset from touch. Touches are intercepted only when a vertical drag passes the touch slop and
 * the target cannot scroll further that way. onTouchEvent then sets the offset to half the finger
 * distance and reports it to the listeners. On release the offset snaps to the header or footer
 * height and sets refreshing or loadMore, or it returns to 0. While either flag is set, touch is
 * ignored until the caller clears it with setRefreshing(false) or setLoadMore(false).
 */
package com.lantafen.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one scrolling child (the target). Pulling down at its top shows the header view and, past
 * the header's height, refreshes on release; pushing up at its bottom does the same with the footer
 * view and loads more.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Pull callbacks: onPullDistance gets the offset in px. onPullEnable says whether releasing
     * now would refresh. onRefresh fires once, on a release at or past the header height.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * Push counterpart. Distances arrive positive even though the offset is negative.
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    public View headerView, footerView;
    public OnPullRefreshListener pullRefreshListener;
    public OnPushLoadMoreListener pushLoadMoreListener;
    /**
     * When false, the target stays put and the header and footer slide over it.
     */
    public boolean targetScrollWithLayout = true;
    /**
     * refreshing and loadMore lock out touch handling; dragging records whether interception has
     * begun.
     */
    public boolean refreshing, loadMore, dragging;
    /** Header shown when above 0, footer shown when below 0. */
    public int offset;
    /**
     * Y of the last ACTION_DOWN, the origin for the drag distance.
     */
    public float startY;
    public final int touchSlop;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Header and footer are ordinary children, which is why getTarget skips them. Replacing one
     * removes the old view first.
     */
    public void setHeaderView(View view) {
        if (headerView != null) removeView(headerView);
        headerView = view;
        if (view != null) addView(view);
    }

    public void setFooterView(View view) {
        if (footerView != null) removeView(footerView);
        footerView = view;
        if (view != null) addView(view);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    /**
     * true moves the offset to the header height so the header is fully shown. false resets the
     * offset only when the header is showing, leaving a visible footer alone.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            setOffset(height(headerView));
        } else if (offset > 0) {
            setOffset(0);
        }
    }

    /**
     * true shifts the content up by the footer height. false resets the offset only when the
     * footer is showing.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        if (loadMore) {
            setOffset(-height(footerView));
        } else if (offset < 0) {
            setOffset(0);
        }
    }

    /**
     * Returns the first child that is neither header nor footer, so child order decides if there
     * are several.
     */
    public View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    /**
     * Null counts as 0. A measured height of 0 becomes 1, so thresholds such as distance >= height
     * still need at least 1 px.
     */
    private static int height(View view) {
        return view == null ? 0 : Math.max(view.getMeasuredHeight(), 1);
    }

    /**
     * Every offset change requests layout, and onLayout applies the new offset on the next pass.
     */
    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes directly, whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The target gets the exact layout size. The header and footer get full width and any
            // height they ask for, and onLayout later reads that height.
            child.measure(w, child == getTarget() ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        View target = getTarget();
        if (target != null) {
            // For example, at offset 120 the target sits at 120..120+height and the header ends at
            // 120, just above it. At offset -80 the footer starts 80 px above the bottom edge.
            int top = targetScrollWithLayout ? offset : 0;
            target.layout(0, top, width, top + height);
        }
        if (headerView != null) {
            headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        }
        if (footerView != null) {
            footerView.layout(0, height + offset, width, height + offset + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // No interception while a refresh or load runs, so the target keeps its touches.
        if (target == null || refreshing || loadMore) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - startY;
            // Intercepts a downward drag beyond the slop when there is a header and the target is
            // at its top, or an upward one when there is a footer and the target is at its bottom.
            // canScrollVertically(-1) being false means the target cannot scroll further up.
            dragging = dy > touchSlop && headerView != null && !target.canScrollVertically(-1)
                    || dy < -touchSlop && footerView != null && !target.canScrollVertically(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, returning false lets the event go elsewhere.
        if (refreshing || loadMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // Returning true on DOWN keeps the rest of the gesture coming when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Halved for resistance: a 300 px pull gives offset 150. startY is kept from DOWN,
                // so the distance includes the slop already crossed.
                int distance = (int) ((ev.getY() - startY) / 2);
                if (distance > 0 && headerView != null) {
                    setOffset(distance);
                    if (pullRefreshListener != null) {
                        pullRefreshListener.onPullDistance(distance);
                        pullRefreshListener.onPullEnable(distance >= height(headerView));
                    }
                } else if (distance < 0 && footerView != null) {
                    setOffset(distance);
                    if (pushLoadMoreListener != null) {
                        pushLoadMoreListener.onPushDistance(-distance);
                        pushLoadMoreListener.onPushEnable(-distance >= height(footerView));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 100 px header, releasing at offset 120 locks the header at 100 and calls
                // onRefresh once. Releasing at offset 60 returns to 0.
                if (offset > 0 && offset >= height(headerView)) {
                    setRefreshing(true);
                    if (pullRefreshListener != null) pullRefreshListener.onRefresh();
                } else if (offset < 0 && -offset >= height(footerView)) {
                    setLoadMore(true);
                    if (pushLoadMoreListener != null) pushLoadMoreListener.onLoadMore();
                } else {
                    setOffset(0);
                }
                return true;
        }
        // Other actions, such as extra pointers, get the default handling.
        return super.onTouchEvent(ev);
    }
}
