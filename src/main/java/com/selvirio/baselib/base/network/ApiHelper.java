/*
 * Lazily builds a single Retrofit and ApiService pair. It uses a Gson converter that reads dates
 * in a fixed pattern and tolerates empty integers, and an OkHttp client carrying
 * ResponseInterceptor. It is separate from RetrofitClient, which builds its own client, converters
 * and interceptors.
 */
package com.selvirio.baselib.base.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.network.interceptor.ResponseInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper {
    private static final String BASE_URL = AppConfig.serverUrl("http://203.0.113.10:8004");


    private static Retrofit retrofit;
    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            // The first call builds the client and the proxy; later calls return the same proxy.
            apiService = createRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    public static Gson getGson() {
        // Returns a new Gson on every call. GsonIntegerAdapter is registered for both Integer and
        // int, so empty-string numbers become 0 in either case.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(Integer.class, new GsonIntegerAdapter())
                .registerTypeAdapter(int.class, new GsonIntegerAdapter())
                .create();
    }

    private static Retrofit createRetrofit() {
        if (retrofit == null) {
            // addInterceptor makes ResponseInterceptor an application interceptor that runs once
            // per call, unlike the network interceptors in RetrofitClient.
            final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ResponseInterceptor())
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }
}
