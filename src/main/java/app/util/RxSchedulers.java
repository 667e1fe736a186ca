package app.util;

import c.a.i;
import c.a.k;

/**
 * 此处仅做初步配置
 *
 */

public class RxSchedulers {


    /**
     * 切换订阅与观察所在的线程
     */
    public static <T> k<T> applySchedulers(i<T> upstream) {
        return upstream
                .e(c.a.s.a_2.a())
                .c(c.a.m.b.a_2.a());
    }
}
