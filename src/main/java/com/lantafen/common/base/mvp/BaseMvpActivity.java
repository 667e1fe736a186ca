/*
 * Activity base that asks the subclass for an MVP presenter, attaches this activity as its view,
 * and detaches it after the base teardown in onDestroy.
 */
package com.lantafen.common.base.mvp;

import app.base.mvp.MvpView;

import com.lantafen.common.base.BaseActivity;

public abstract class BaseMvpActivity<T extends MvpView> extends BaseActivity {

    public T mvpPresenter;

    /**
     * BaseActivity.onCreate calls this only when shouldInit returns true. A null presenter leaves
     * mvpPresenter unset.
     */
    @Override
    public void initPresenter() {
        T presenter = createPresenter();
        attachPresenter(presenter);
    }

    public final void attachPresenter(T presenter) {
        // A null presenter is ignored, so any earlier mvpPresenter stays attached.
        if (presenter != null) {
            this.mvpPresenter = presenter;
            this.mvpPresenter.attachView(this);
        }
    }

    public abstract T createPresenter();


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mvpPresenter != null){
            this.mvpPresenter.detachView();
        }
    }
}
