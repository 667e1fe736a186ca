package app.base.mvp;

import c.a.n.a_2;
import c.a.n.b_2;

/**
 * 基础presenter层 实现MVP模式需求
 */

public class BasePresenter<T extends MessageListener> implements MvpView<T> {

    public a_2 disposables;
    public T view;
    @Override
    public void detachView() {
        view = null;
        disposeAll();
    }

    public void addDisposable(b_2 disposable) {
        if (disposables == null) {
            disposables = new a_2();
        }
        disposables.b(disposable);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    public void disposeAll() {
        if (disposables != null) {
            disposables.h();
        }
    }
}
