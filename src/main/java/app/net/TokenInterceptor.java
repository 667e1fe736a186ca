/*
 * Adds a token header to each outgoing request, reading the value from SharedPreferences through
 * SpUtils on every call, so a newly stored token applies to the next request.
 */
package app.net;

import app.base.BaseApplication;

import app.util.SpUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * 拦截器共用token
 */

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // With a String default the stored value comes back as a String, and with nothing stored
        // the header is still added, with an empty value.
        return chain.proceed(
                chain.request()
                        .newBuilder()
                        .addHeader("token", "" + SpUtils.get(BaseApplication.getContext(), "token", ""))
                        .build());
    }
}
