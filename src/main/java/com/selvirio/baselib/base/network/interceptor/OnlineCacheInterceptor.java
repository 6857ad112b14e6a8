package com.selvirio.baselib.base.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 这是一个网络缓存拦截器，用于动态修改响应头，
 * 从而控制缓存的有效时间。
 */
public class OnlineCacheInterceptor implements Interceptor {
    /**
     * 拦截请求，修改响应中与缓存相关的响应头。
     *
     * @param chain 拦截器链
     * @return 修改响应头后的响应
     * @throws IOException 当请求处理过程中发生 I/O 异常时抛出
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Whatever its status code, every response gets Cache-Control "public, max-age=10", which
        // means ten seconds.
        Response response = chain.proceed(chain.request());
        Response newResponse = response.newBuilder()
                .header("Cache-Control", "public, max-age=" + 10)
                .removeHeader("Pragma")
                .build();
        Log.d("Http","OnlineCacheInterceptor------------newResponse.code():"+newResponse.code());
        return newResponse;
    }
}
