package com.lantafen.common.base.mvp;

import app.base.mvp.MessageListener;
import app.base.mvp.MvpView;

import com.lantafen.common.base.BaseFragment;

public abstract class BaseMvpFragment<T extends MvpView> extends BaseFragment implements MessageListener {

    public T presenter3;
    /**
     * Runs on every onViewCreated, so each new view gets a fresh presenter; the previous one is
     * detached first. A null result attaches nothing.
     */
    @Override
    public void initPresenter() {
        if (presenter3 != null){
            presenter3.detachView();
        }
        presenter3 = createPresenter();
        if (presenter3 != null){
            presenter3.attachView(this);
        }
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        // The view is detached in onDestroy, after the base class has unregistered from EventBus.
        super.onDestroy();

        if (presenter3 != null){
            presenter3.detachView();
        }
    }
}
