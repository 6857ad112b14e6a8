package com.selvirio.baselib.base.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes each request to the next interceptor with no change.
 */
public class ProceedInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 把请求交给下一个拦截器处理
        return chain.proceed(chain.request());
    }
}
