/*
 * Holds the process-wide Retrofit setup used by BasePresenter. It is a double-checked singleton
 * whose init builds one OkHttp client and one Retrofit on the first call and reuses them
 * afterwards. getApiService and create need init to have run first, because retrofit stays null
 * until then.
 */
package com.selvirio.baselib.base.network;

import com.selvirio.baselib.base.network.interceptor.RequestInterceptor;
import com.selvirio.baselib.base.network.interceptor.ResponseInterceptor;

import com.selvirio.baselib.base.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitClient {

    private  OkHttpClient okHttpClient;
    private  Retrofit retrofit;
    private ApiService apiService;

    /**
     * volatile makes sure the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile RetrofitClient instance;

    private RetrofitClient(){
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }


    public final String baseUrl = AppConfig.serverUrl("http://203.0.113.10:8004");

    public RetrofitClient init() {
        if (okHttpClient == null) {
            // Network interceptors run only for requests that reach the network, after redirects
            // and cache handling, and they see the headers actually sent.
            okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new RequestInterceptor())
                    .addNetworkInterceptor(new ResponseInterceptor())
                    .connectTimeout(60L, TimeUnit.SECONDS)//设置连接超时
                    .readTimeout(60L, TimeUnit.SECONDS)//设置读取超时
                    .writeTimeout(50L, TimeUnit.SECONDS)//设置写入超时
                    .build();

        }
        if (retrofit == null) {
            // Order matters because Retrofit asks converter factories in turn. String and
            // primitive bodies and parts go through the scalars converter as plain text, and
            // everything else falls through to the Gson factory.
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory2.createDefault())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        // Returns the static instance, which is the same object as this, since the constructor is
        // reachable only through getInstance.
        return instance;

    }


    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }



    public ApiService getApiService() {
        if (apiService == null) {
            apiService = create(ApiService.class);
        }
        return apiService;
    }
}
