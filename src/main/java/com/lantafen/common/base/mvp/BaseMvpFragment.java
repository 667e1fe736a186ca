package com.lantafen.common.base.mvp;

import app.base.mvp.MessageListener;
import app.base.mvp.MvpView;

import com.lantafen.common.base.BaseFragment;

public abstract class BaseMvpFragment<T extends MvpView> extends BaseFragment implements MessageListener {

    public T mvpPresenter;
    /**
     * Runs on every onViewCreated, so each new view gets a fresh presenter; the previous one is
     * detached first. A null result attaches nothing.
     */
    @Override
    public void initPresenter() {
        if (mvpPresenter != null){
            mvpPresenter.detachView();
        }
        mvpPresenter = createPresenter();
        if (mvpPresenter != null){
            mvpPresenter.attachView(this);
        }
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        // The view is detached in onDestroy, after the base class has unregistered from EventBus.
        super.onDestroy();

        if (mvpPresenter != null){
            mvpPresenter.detachView();
        }
    }
}
