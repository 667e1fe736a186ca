package app.net;

import app.base.BaseApplication;

import app.util.SpUtils;

import d.c0;
import d.u;

import java.io.IOException;

/**
 * 拦截器共用token
 */

public class TokenInterceptor implements u {

    @Override
    public c0 a(u.a_2 chain) throws IOException {
        return chain.a(
                chain.request()
                        .g()
                        .a("token", "" + SpUtils.get(BaseApplication.getContext(), "token", ""))
                        .b());
    }
}
