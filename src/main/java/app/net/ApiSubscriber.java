/*
 * Observer base for network calls: each emitted item goes to onSuccess, and any error is turned
 * into an ApiException before it reaches onFailure. Subclasses implement only those two methods;
 * onComplete does nothing.
 */
package app.net;

import app.net.converter.ApiException;

import app.util.AppLog;

import io.reactivex.Observer;

/**
 * 封装exception
 *
 * @param <T> 继承观察者subscriber
 */
public abstract class ApiSubscriber<T> implements Observer<T> {
    public final String TAG = ApiSubscriber.class.getSimpleName();

    /**
     * 失败信息
     *
     * @param e exception
     */
    public abstract void onFailure(ApiException e);

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 判断是否属于账号冲突
     *
     * @param e API异常
     * @return 冲突返回true
     */
    public final boolean isAccountConflict(ApiException e) {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        // Normalizes any Throwable, null included, into an ApiException with a code;
        // isAccountConflict returns false here, so onFailure always runs.
        ApiException apiException = ApiException.fromThrowable(e);
        if (!isAccountConflict(apiException)) {
            onFailure(apiException);
        } else {
            AppLog.error(TAG, "login account conflict");
        }
    }
}
