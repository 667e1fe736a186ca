/*
 * Base presenter that keeps a reference to its view between attachView and detachView and collects
 * Rx subscriptions so they can all be dropped together; detachView clears the view first and then
 * disposes every collected Disposable.
 */
package app.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础presenter层 实现MVP模式需求
 */

public class BasePresenter<T extends MessageListener> implements MvpView<T> {

    public CompositeDisposable disposables;
    public T view;
    @Override
    public void detachView() {
        view = null;
        disposeAll();
    }

    /**
     * Creates the composite lazily on first use; once disposeAll has run, RxJava disposes anything
     * added to the disposed composite at once.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    public void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
