/*
 * Retrofit converter factory that passes every request and response type to Gson, using the
 * request and response body converters defined alongside it. Because it accepts every type, it
 * takes anything no earlier factory claimed, so it belongs last in the builder's converter list;
 * RetrofitClient adds it after the scalars factory.
 */
package com.selvirio.baselib.base.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 类说明：自定义Gson请求Converter工厂，继承自 Converter.Factory
 */
public class GsonConverterFactory2 extends Converter.Factory {

    private final Gson gson;

    /**
     * 私有化构造方法，不允许外部创建
     *
     * @param gson gson解析库
     */
    private GsonConverterFactory2(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * 创建一个默认的Gson实例对象的GsonConverterFactory工厂，
     * 方便在外部调用
     *
     * @return GsonConverterFactory
     */
    public static GsonConverterFactory2 createDefault() {
        // A bare Gson has none of ApiHelper's settings. Through this factory an empty-string
        // integer makes parsing throw, and dates use Gson's default format.
        return create(new Gson());
    }

    /**
     * 调用工厂中的私有构造方法创建工厂的实例对象
     *
     * @return GsonConverterFactory
     */
    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    /**
     * 该方法用于转换请求的数据
     *
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations,
                                                        Annotation[] methodAnnotations,
                                                        Retrofit retrofit) {
        // Gson caches adapters per type, so repeated lookups for the same endpoint type are cheap.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * 该方法用于处理请求响应的数据
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
