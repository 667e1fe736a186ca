/*
 * Turns a JSON response body into the requested type, but first reads it as a DataEntity and
 * treats any non-zero code as a failure. Such failures are posted to the default EventBus as a
 * NetEvent and thrown as ApiException, so global listeners and the caller both see them.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.NetEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

import java.io.IOException;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read fully into a string once, because it is parsed twice: as DataEntity and
        // then with the target adapter.
        String response = value.string();

        try {
            DataEntity data = gson.fromJson(response, DataEntity.class);
            // E.g. a body for which DataEntity reports code 401 posts NetEvent(401, msg) and
            // throws ApiException(msg, 401); only code 0 reaches the typed parse.
            if (data.getCode() != 0) {
                EventBus.getDefault().post(new NetEvent(data.getCode(),data.getMsg()));
                // 统一处理code
                throw new ApiException(data.getMsg(), data.getCode());
            }
            return adapter.fromJson(response);
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApiException("数据解析异常", 0);
        }finally{
            // Closes the body on every path, the thrown ones included.
            value.close();
        }
    }
}
