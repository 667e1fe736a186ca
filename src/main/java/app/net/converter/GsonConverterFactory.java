/*
 * Retrofit converter factory that writes request bodies and parses response bodies with one shared
 * Gson instance. For each declared type it looks up a Gson TypeAdapter and hands it, with the
 * Gson, to RequestBodyConverter or ResponseBodyConverter; the response side also checks the
 * server's result code before parsing.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 转换类，用于请求时格式化，响应时接住
 */

public class GsonConverterFactory extends Converter.Factory {
    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    /**
     * 传入自定义的Gson创建
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        // Rejects null up front so neither converter can receive a null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * 创建请求体转换器RequestBodyConverter
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Retrofit asks for a converter when it sets up a service method, so this adapter lookup
        // is not repeated on each request.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 获取泛型的类型
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // 创建响应体转换器ResponseBodyConverter，并传入Gson的解析器
        return new ResponseBodyConverter(gson,adapter);
    }
}
