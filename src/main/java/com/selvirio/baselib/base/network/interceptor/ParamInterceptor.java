/*
 * Adds fixed parameters to each outgoing request: the URL parameters go into the query string of
 * every request, and the body parameters go only into form-encoded POST bodies. The Builder fills
 * the two maps before use. Then intercept first rebuilds the URL with buildUrlWithParams, checks
 * the resulting request with isFormPost, and serializes the old and new forms with
 * requestBodyToString to join them. Both changes are written into one Request.Builder, so a single
 * build at the end carries the new URL and the new body together.
 */
package com.selvirio.baselib.base.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONObject;

/**
 * 这是一个自定义的拦截器，用于在请求中自动添加一些固定参数。
 * 它实现了 OkHttp 的 Interceptor 接口，能够在请求发送之前拦截请求，
 * 并对请求 URL 和请求体进行修改，添加额外的参数。
 */
public class ParamInterceptor implements Interceptor {

    /**
     * These are HashMaps, so adding a name that is already present replaces its earlier value, and
     * parameters are added in no fixed order.
     */
    Map<String, String> urlParams = new HashMap<>();
    Map<String, Object> bodyParams = new HashMap<>();

    /**
     * Each builder owns a single interceptor and build returns that same instance, so add calls
     * made after build still change the interceptor that was returned.
     */
    public static class Builder {

        ParamInterceptor interceptor = new ParamInterceptor();

        public Builder addUrlParam(String name, String value) {
            interceptor.urlParams.put(name, value);
            return this;
        }

        public Builder addUrlParams(Map<String, String> extraParams) {
            interceptor.urlParams.putAll(extraParams);
            return this;
        }

        public Builder addBodyParam(String name, String value) {
            interceptor.bodyParams.put(name, value);
            return this;
        }

        /**
         * The values go into the Object-typed map as Strings, which is why intercept can cast them
         * back to String.
         */
        public Builder addBodyParams(Map<String, String> extraParams) {
            interceptor.bodyParams.putAll(extraParams);
            return this;
        }

        public ParamInterceptor build() {
            return interceptor;
        }
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8; a null body gives an
     * empty string, and an IOException returns the fixed text in resultString instead of throwing.
     */
    private static String requestBodyToString(RequestBody requestBody) {
        String resultString = "did not work";
        try {
            final Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return resultString;
        }

    }

    /**
     * Adds every entry as an encoded query parameter after any existing ones and stores the new
     * URL in requestBuilder as well; with an empty map it returns null, which is why intercept
     * calls it only when urlParams is not empty.
     */
    private Request buildUrlWithParams(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Map<String, String> params) {
        Request newRequest = null;
        if (params.size() > 0) {
            for (Map.Entry<String, String> param : params.entrySet())
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            requestBuilder.url(urlBuilder.build());
            newRequest = requestBuilder.build();
        }
        return newRequest;
    }


    /**
     * True only for a POST whose body declares the subtype x-www-form-urlencoded; a null request,
     * another method, a missing body or a missing content type all give false.
     */
    private boolean isFormPost(Request request) {
        boolean isFormPost = false;
        if (request != null && TextUtils.equals(request.method(), "POST")) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null && TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded"))
                    isFormPost = true;
            }
        }
        return isFormPost;
    }

    /**
     * 重写 intercept 方法，实现数据请求的拦截。
     *
     * @param chain 拦截调用链，用于处理请求和响应。
     * @return 处理后的响应对象。
     * @throws IOException 当请求处理过程中发生异常时抛出。
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        JSONObject params = null;
        try {
            params = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
         * 此行表示拦截器获取当前请求对象，用于后续操作。
         * 原始请求对象是客户端发起的原始 HTTP 请求
         * 它包含了请求的 URL、HTTP 方法（如 GET、POST、PUT、DELETE 等）、请求头信息以及可能的请求体（如果是 POST、PUT 等方法）
         */
        Request originalRequest = chain.request();
        // 此行表示拦截器获取原始请求的构建器。
        Request.Builder requestBuilder = originalRequest.newBuilder();

        JSONObject data = new JSONObject();
        JSONObject locate = new JSONObject();

        try {
            data.put("locate", locate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 将 urlParams 中的参数加到 url 参数中
        if (urlParams.size() > 0) {
            HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder();
            /*
             * 调用 buildUrlWithParams 方法，将最新的 urlParams 中的参数添加到请求的 URL 中。
             * 首先获取原始请求的 URL 并将其转换为构建器，然后调用该方法添加参数，返回构建好的新请求，后续使用新请求。
             */
            originalRequest = buildUrlWithParams(httpUrlBuilder, requestBuilder, urlParams);
        }

        // 对于表单 post 请求，将 bodyParams 加到请求体中
        if (bodyParams.size() > 0) {
            // Checks the request rebuilt with the URL parameters, which keeps the original method
            // and body, so the test still sees the caller's form.
            if (isFormPost(originalRequest)) {
                // 创建一个表单请求体构建器。
                final FormBody.Builder formBuilder = new FormBody.Builder();
                // 遍历 bodyParams 中的所有键值对，将参数添加到表单请求体中。
                for (Map.Entry<String, Object> param : bodyParams.entrySet())
                    formBuilder.add(param.getKey(), (String) param.getValue());

                // 构建表单请求体
                FormBody formBody = formBuilder.build();

                //原表单
                String oldBodyParams = requestBodyToString(originalRequest.body());
                // Adds an ampersand only when the old form is not empty: the old body a=1 plus the
                // new b=2 gives a=1&b=2, while an empty old body gives just b=2.
                String newBodyParams = oldBodyParams + (oldBodyParams.length() > 0 ? "&" : "") + requestBodyToString(formBody);

                //强制指定请求体类型
                requestBuilder
                        .post(RequestBody.create(
                                MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                                newBodyParams));
            }
        }
        // requestBuilder already holds any new URL and any new body, so one build covers both; a
        // request that matched neither branch is sent with its original URL and body.
        return chain.proceed(requestBuilder.build());
    }

}
