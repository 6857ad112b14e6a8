/*
 * Serializes a request value to JSON with the given Gson adapter and wraps the bytes as an
 * application/json UTF-8 request body. GsonConverterFactory2 creates one for each request type.
 */
package com.selvirio.baselib.base.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Converter;

/**
 * 类说明：自定义Gson请求Converter，继承自 Converter<T,RequestBody>
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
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

    public RequestBody toRequestBody(T value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter osw = new OutputStreamWriter(buffer.outputStream(), UTF8);
        // newJsonWriter applies this Gson instance's settings, such as null handling and HTML
        // escaping, to the output.
        JsonWriter jsonWriter = gson.newJsonWriter(osw);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter's buffered characters into the okio Buffer;
        // reading the bytes before this point could miss the end of the JSON.
        jsonWriter.close();
        return RequestBody.create(
                MEDIA_TYPE, buffer.readByteString());
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

}
