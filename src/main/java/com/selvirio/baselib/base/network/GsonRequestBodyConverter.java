package com.selvirio.baselib.base.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.ad;
import okhttp3.x;

import retrofit2.Converter;

/**
 * 类说明：自定义Gson请求Converter，继承自 Converter<T,ad>
 */
public class GsonRequestBodyConverter<T> implements Converter<T, ad> {

    private static final x MEDIA_TYPE = x.a("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    /**
     * 构造方法
     */
    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public ad toRequestBody(T value) throws IOException {
        c.c_2 buffer = new c.c_2();
        OutputStreamWriter osw = new OutputStreamWriter(buffer.c(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(osw);
        adapter.write(jsonWriter, value);
        jsonWriter.close();
        ad requestBody = ad.create(
                MEDIA_TYPE, buffer.r());
        return requestBody;
    }

    @Override
    public ad convert(T value) throws IOException {
        return toRequestBody(value);
    }

}
