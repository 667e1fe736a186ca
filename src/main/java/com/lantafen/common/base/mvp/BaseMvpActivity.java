package com.lantafen.common.base.mvp;

import app.base.mvp.MvpView;

import com.lantafen.common.base.BaseActivity;

public abstract class BaseMvpActivity<T extends MvpView> extends BaseActivity {

    public T presenter2;

    /**
     * BaseActivity.onCreate calls this only when shouldInit returns true. A null presenter leaves
     * presenter2 unset.
     */
    @Override
    public void initPresenter() {
        T presenter = createPresenter();
        attachPresenter(presenter);
    }

    public final void attachPresenter(T presenter) {
        if (presenter != null) {
            this.presenter2 = presenter;
            this.presenter2.attachView(this);
        }
    }

    public abstract T createPresenter();


    @Override
    public void onDestroy() {
        // The base teardown runs first, which unregisters from EventBus and destroys the base
        // presenter.
        super.onDestroy();

        if (presenter2 != null){
            this.presenter2.detachView();
        }
    }
}
