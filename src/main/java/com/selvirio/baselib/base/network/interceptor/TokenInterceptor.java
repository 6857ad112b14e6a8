/*
 * Rewrites POST requests whose body is a JSON object. Each request body is read as text with the
 * declared charset, parsed, and, when it has a token key, given a timestamp of the current time in
 * seconds before it is re-sent as application/json. Form bodies are only copied into a local list,
 * and they go on unchanged, like missing or non-JSON bodies and all non-POST requests. The whole
 * decision is made inside intercept, using only local state for each call.
 */
package com.selvirio.baselib.base.network.interceptor;

import android.content.Context;
import android.util.Pair;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only POST requests with a JSON object body are rebuilt, adding a timestamp beside a token.
 * Other requests pass through unchanged.
 */
public class TokenInterceptor implements Interceptor {

    private Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        JSONObject jsonObject = null;
        Request originRequest = chain.request();
        Request.Builder requestBuilder = originRequest.newBuilder();

        // The method name is compared exactly, so only an uppercase POST takes the rewrite path.
        if(originRequest.method().equals("POST")){
            List<Pair<String,String>> oldParamsList = new ArrayList<>();
            List<Pair<String,String>> newParamsList = new ArrayList<>();
            FormBody oldParamsFormBody = null;

            Map<String,String> tokenParams = new HashMap<>();

            try {
                // A null body casts to null without an exception, so it reaches the else branch
                // below, where it is skipped because requestBody is null.
                oldParamsFormBody = (FormBody) originRequest.body();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            // The form pairs are copied into oldParamsList only; jsonObject stays null, so the
            // form is forwarded exactly as it came.
            if (oldParamsFormBody != null){
                int paramSize = oldParamsFormBody.size();
                if(paramSize > 0){
                    for (int i = 0; i < paramSize; i++) {
                        oldParamsList.add(new Pair<>(oldParamsFormBody.name(i),oldParamsFormBody.value(i)));
                    }
                }
            } else {
                RequestBody requestBody = originRequest.body();
                if (requestBody != null){
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);

                    // Decodes with the charset named in the content type when there is one, and
                    // otherwise with UTF-8.
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    String bodyString = buffer.readString(charset);

                    // A body that is not a JSON object leaves jsonObject null and is sent as it came.
                    try {
                        jsonObject = new JSONObject(bodyString);
                    } catch (JSONException e) {
                        // 请求体不是 JSON
                    }
                    if(jsonObject != null){
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()){
                            String oldParamsKey = iterator.next();
                            Object paramsValue = null;
                            try {
                                paramsValue = jsonObject.get(oldParamsKey);
                            } catch (JSONException e) {
                            }
                            // Only the exact key token triggers this; its value is turned into
                            // text, so a number 42 becomes the string 42.
                            if (oldParamsKey.equals("token")){
                                String token = String.valueOf(paramsValue);
                                // Integer division gives whole seconds: 5999 ms gives 5.
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                                tokenParams.put("token",token);
                                tokenParams.put("timestamp",timestamp);
                                Set<String> keySet = tokenParams.keySet();
                                for (String key:keySet){
                                    newParamsList.add(new Pair<>(key,tokenParams.get(key)));
                                }
                            } else {
                                // These pairs only fill newParamsList; the body that is sent comes
                                // from jsonObject, not from this list.
                                newParamsList.add(new Pair<>(oldParamsKey,String.valueOf(paramsValue)));
                            }
                        }
                        // Added after the loop, as keys must not be put while they are iterated.
                        if (tokenParams.containsKey("timestamp")) {
                            try {
                                // The timestamp goes into the outgoing JSON as a string, not a
                                // number; a body without a token gets no timestamp but is still
                                // serialized again below.
                                jsonObject.put("timestamp", tokenParams.get("timestamp"));
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
            }

            // A form, a missing body or one that is not a JSON object goes on unchanged.
            if (jsonObject == null) {
                return chain.proceed(originRequest);
            }
            String newJsonString = jsonObject.toString();

            // Rebuilds the request as a POST with a JSON content type, which replaces whatever
            // content type the original body declared.
            return chain.proceed(
                    requestBuilder
                            .post(RequestBody.create(
                                    MediaType.parse("application/json;charset=UTF-8"),
                                    newJsonString))
                            .build());
        }else {
            return chain.proceed(originRequest);
        }
    }
}
