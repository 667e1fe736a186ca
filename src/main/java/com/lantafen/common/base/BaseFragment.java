/*
 * Base fragment that keeps its inflated root view across view re-creations and runs its init hooks
 * after each onViewCreated. It requires the host to be a BaseActivity. It registers with EventBus
 * in onStart, unregisters in onDestroy and passes all events to onEvent on the main thread. The
 * presenter field is detached in onDetach.
 */
package com.lantafen.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.base.core.Presenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    public Presenter presenter;
    public View view = null;
    public BaseActivity activity = null;


    /**
     * 获取布局ID
     */
    @LayoutRes
    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    public <VT> VT findView(int id) {
        // Returns null until onCreateView has set view. The cast is unchecked, so a wrong target
        // type fails only where the result is used.
        if (view == null) return null;
        return (VT) view.findViewById(id);
    }


    /**
     * 初始化View
     */
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 初始化监听
     */
    public void initListener(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 初始化 Presenter
     */
    public void initPresenter() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (view != null) {
            // A view cached by an earlier onCreateView may still sit in its old parent. It is
            // removed, and that parent is emptied, before the view is returned again.
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
                vg.removeAllViewsInLayout();
            }
        }
        int layoutId = getLayoutId();
        try {
            if (view == null) {
                view = inflater.inflate(layoutId, container, false);
            }
        } catch (Exception e) {
            // If inflation throws, the error is only printed and view stays null, so null is
            // returned.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike BaseActivity, data and listeners come before initView here, and every step runs
        // again for each new view.
        initData(savedInstanceState);
        initListener(savedInstanceState);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detach();
        }
    }

    public void onEvent(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        onEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
