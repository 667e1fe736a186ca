/*
 * Contract for binding a view to a presenter and releasing it, which BasePresenter implements.
 */
package app.base.mvp;

/**
 * 绑定与解绑view的接口
 */

public interface MvpView<T> {

    void attachView(T view);

    void detachView();
}
