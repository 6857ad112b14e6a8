/*
 * Reads a whole response body as text, logs it, and parses it with the Gson adapter for the
 * endpoint's declared return type. GsonConverterFactory2 creates one for each response type.
 */
package com.selvirio.baselib.base.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 类说明：自定义Gson响应Converter，继承自 Converter<ResponseBody,T>
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    String tag = "CustomizeGsonResponseBodyConverter";

    /**
     * 构造方法
     */
    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }



    public T fromResponseBody(ResponseBody responseBody) throws IOException {
        // string() loads the entire body into memory and consumes it, so it can be read only once;
        // the log line and the parse both use this one copy.
        String responseBodyStr = responseBody.string();
        Log.e(tag, "responseBodyStr---------------" + responseBodyStr);
            return adapter.fromJson(responseBodyStr);


    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromResponseBody(value);
    }

}
