package app.net.converter;

import b.f.c.t;

import d.b0;
import d.d0;

import g.e_2;
import g.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 转换类，用于请求时格式化，响应时接住
 */

public class GsonConverterFactory extends e_2.a_2 {
    public static GsonConverterFactory createDefault() {
        return create(new b.f.c.e_2());
    }

    /**
     * 传入自定义的Gson创建
     */
    public static GsonConverterFactory create(b.f.c.e_2 gson) {
        return new GsonConverterFactory(gson);
    }

    public final b.f.c.e_2 gson;

    public GsonConverterFactory(b.f.c.e_2 gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * 创建请求体转换器RequestBodyConverter
     */
    @Override
    public e_2<?, b0> a(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, n retrofit) {
        t<?> adapter = gson.k(b.f.c.x.a_2.b(type));
        return new RequestBodyConverter(gson, adapter);
    }

    @Override
    public e_2<d0, ?> b(Type type, Annotation[] annotations, n retrofit) {
        // 获取泛型的类型
        t<?> adapter = gson.k(b.f.c.x.a_2.b(type));
        // 创建响应体转换器ResponseBodyConverter，并传入Gson的解析器
        return new ResponseBodyConverter(gson,adapter);
    }
}
