package app.net;

import android.util.Log;

import app.AppConfig;

import app.net.converter.GsonConverterFactory;

import app.util.AppLog;

import d.x;

import g.n;
import g.q.a.h;

import java.util.concurrent.TimeUnit;

/**
 * 提供网络框架配置
 */

public class RemoteHelper {

    /**
     * 声明一个网络连接管理对象  n
     */
    public n retrofit;

    /**
     * 声明一个网络请求管理对象OkHttpClient
     */
    public x okHttpClient;

    public static RemoteHelper instance;

    public final String ipBaseUrl = ("http://203.0.113.10/");
    public final String domainBaseUrl = ("http://api.backend.example/");

    public final String baseUrl = !AppConfig.DEBUG ? domainBaseUrl : ipBaseUrl;
    public RemoteHelper() {
        AppLog.error("RemoteHelper", "BuildConfig.DEBUG :false");
        d.h0.a_2 httpLoggingInterceptor
                = new d.h0.a_2(new HttpLogger());
        httpLoggingInterceptor.d(d.h0.a_2.a_3.BODY);
        if (AppConfig.DEBUG) {
            okHttpClient = new x.b_2()
                    .c(15L, TimeUnit.SECONDS) // 设置连接超时
                    .a(new TokenInterceptor())
                    .a(httpLoggingInterceptor)
                    .h(15L, TimeUnit.SECONDS)//设置全局读取超时
                    .i(false)
                    .b();
        } else {
            //removed httpLoggingInterceptor on release build.
            okHttpClient = new x.b_2()
                    .c(15L, TimeUnit.SECONDS) // 设置连接超时
                    .a(new TokenInterceptor())
                    .h(15L, TimeUnit.SECONDS)//设置全局读取超时
                    .i(false)
                    .b();
        }

        //初始化
        retrofit = new n.b_2()
                .g(okHttpClient)
                .b(GsonConverterFactory.createDefault())
                .a(h.d())
                .c(baseUrl)
                .e();
    }

    /**
     * 获取单例模式实例
     *
     * @return 返回创建完成的实例化
     */
    public static RemoteHelper getInstance() {
        if (instance == null) {
            synchronized (RemoteHelper.class) {
                if (instance == null) {
                    instance = new RemoteHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取n
     *
     * @return n
     */
    public n getRetrofit() {
        return retrofit;
    }

    /**
     * 网络请求日志输出
     */
    public class HttpLogger implements d.h0.a_2.b_2 {
        @Override
        public void log(String message) {
            Log.d("RemoteHelper", message);
        }
    }

}
