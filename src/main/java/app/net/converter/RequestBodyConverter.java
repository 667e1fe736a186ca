/*
 * Serializes a request object to JSON with a Gson TypeAdapter and wraps the bytes in an OkHttp
 * body whose media type is JSON in UTF-8.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes UTF-8 into an in-memory okio Buffer, so the whole JSON is held in
        // memory before the body is built.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this could miss characters still held by the writer.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable ByteString, so the resulting body can
        // be written more than once.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
