package app.net.converter;

import b.f.c.t;

import d.b0;
import d.v;

import g.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class RequestBodyConverter<T> implements e_2<T, b0> {
    public static final v MEDIA_TYPE = v.b("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final t<T> adapter;
    public final b.f.c.e_2 gson;

    public RequestBodyConverter(b.f.c.e_2 gson, t<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public b0 a(T value) throws IOException {
        e.c_2 buffer = new e.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        b.f.c.y.c_2 jsonWriter = gson.p(writer);
        adapter.f(jsonWriter, value);
        jsonWriter.close();
        return b0.d(MEDIA_TYPE, buffer.C());
    }
}
