/*
 * Builds and holds one shared OkHttp client and Retrofit instance for network calls. The
 * constructor adds TokenInterceptor to every request, adds body-level logging only when
 * AppConfig.DEBUG is true, and wires Retrofit to this project's Gson converter and the RxJava2
 * call adapter against baseUrl. getInstance creates the single instance lazily with double-checked
 * locking, and getRetrofit exposes it.
 */
package app.net;

import android.util.Log;

import app.AppConfig;

import app.net.converter.GsonConverterFactory;

import app.util.AppLog;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

/**
 * 提供网络框架配置
 */

public class RemoteHelper {

    /**
     * 声明一个网络连接管理对象  Retrofit
     */
    public Retrofit retrofit;

    /**
     * 声明一个网络请求管理对象OkHttpClient
     */
    public OkHttpClient okHttpClient;

    /**
     * Created lazily by getInstance and reused for the life of the process.
     */
    public static RemoteHelper instance;

    public final String ipBaseUrl = ("http://203.0.113.10/");
    public final String domainBaseUrl = ("https://api.backend.example/");

    // The system property ghyb.baseUrl points the app at another server (the backend replacement here).
    public final String baseUrl = System.getProperty("ghyb.baseUrl", !AppConfig.DEBUG ? domainBaseUrl : ipBaseUrl);
    /**
     * Field initializers run before this body, so baseUrl is already fixed: without the system
     * property it is domainBaseUrl when DEBUG is false and ipBaseUrl when DEBUG is true.
     */
    public RemoteHelper() {
        AppLog.error("RemoteHelper", "BuildConfig.DEBUG :false");
        okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor
                = new okhttp3.logging.HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs headers and full request and response bodies, but this interceptor is
        // attached only in the debug branch below.
        httpLoggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        // Both branches use 15-second connect and read timeouts and turn off retry on connection
        // failure; they differ only in logging. TokenInterceptor is added first, so the logged
        // request already carries the token header.
        if (AppConfig.DEBUG) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS) // 设置连接超时
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(15L, TimeUnit.SECONDS)//设置全局读取超时
                    .retryOnConnectionFailure(false)
                    .build();
        } else {
            //removed httpLoggingInterceptor on release build.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS) // 设置连接超时
                    .addInterceptor(new TokenInterceptor())
                    .readTimeout(15L, TimeUnit.SECONDS)//设置全局读取超时
                    .retryOnConnectionFailure(false)
                    .build();
        }

        //初始化
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * 获取单例模式实例
     *
     * @return 返回创建完成的实例化
     */
    public static RemoteHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from building two clients.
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
     * 获取Retrofit
     *
     * @return Retrofit
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 网络请求日志输出
     */
    public class HttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Each line from the logging interceptor goes to Logcat at debug level under the
            // RemoteHelper tag.
            Log.d("RemoteHelper", message);
        }
    }

}
