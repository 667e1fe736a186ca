/*
 * Subscribes an Observable on RxJava's io scheduler and delivers its results on the Android main
 * thread, with a signature that fits a method reference passed to compose.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 此处仅做初步配置
 *
 */

public class RxSchedulers {


    /**
     * 切换订阅与观察所在的线程
     */
    public static <T> ObservableSource<T> applySchedulers(Observable<T> upstream) {
        return upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
