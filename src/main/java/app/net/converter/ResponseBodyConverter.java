package app.net.converter;

import b.f.c.t;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.NetEvent;

import d.d0;

import g.e_2;

import java.io.IOException;

public final class ResponseBodyConverter<T> implements e_2<d0, T> {
    public final b.f.c.e_2 gson;
    public final t<T> adapter;

    public ResponseBodyConverter(b.f.c.e_2 gson, t<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(d0 value) throws IOException {
        String response = value.C();

        try {
            DataEntity data = gson.i(response, DataEntity.class);
            if (data.getCode() != 0) {
                f.a.a.c_2.c().j(new NetEvent(data.getCode(),data.getMsg()));
                // 统一处理code
                throw new ApiException(data.getMsg(), data.getCode());
            }
            return adapter.b(response);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApiException("数据解析异常", 0);
        }finally{
            value.close();
        }
    }
}
