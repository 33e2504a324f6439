/*
 * OkHttp interceptor that adds shared parameters to every request: platform, channel, app version,
 * device id and model, plus token and user id when signed in. Where they go depends on the
 * request. GET requests and non-form bodies get them in the query string, while form bodies and
 * empty bodies are rebuilt as a form with them appended. In both paths a parameter is dropped when
 * its value is null or turns into an empty string.
 */
package com.market.bee.network;

import android.text.TextUtils;

import com.market.bee.BuildConfig;
import com.market.bee.app.AppContext;
import com.market.bee.app.UserSession;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @description 添加全局参数
 */
public class GlobalParamInterceptor implements Interceptor {

    private static final String TAG = "GlobalParamInterceptor";

    // 将参数放到请求体
    private FormBody.Builder addParams(FormBody.Builder builder, Map<String, Object> params) {
        // A null or empty map leaves the builder unchanged.
        if (null == params || params.size() == 0) {
            return builder;
        }

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null
                    || TextUtils.isEmpty(entry.getValue() + "")) {
                continue;
            }
            builder.add(entry.getKey(), entry.getValue() + "");
        }

        return builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // A new map for each request, since the form branch removes keys from it.
        final Map<String, Object> params = new HashMap<>();

        // Token and user id are read on every call, so a login or logout applies to the next
        // request.
        if (UserSession.isLoggedIn()) {
            params.put("token", UserSession.getUserInfo().getToken());
            params.put("user_id", UserSession.getUserInfo().getId());
        }

        params.put("platform", "1");
        params.put("channel", AppContext.getInstance().getChannel());
        params.put("version", BuildConfig.VERSION_NAME);
        params.put("mac", AppContext.getInstance().getDeviceId());
        params.put("device", AppContext.getInstance().getDeviceModel());

        Request originalRequest = chain.request();

        Request requestWithParams;

        // Branch order matters: a GET with any body still takes the query path.
        if ("GET".equals(originalRequest.method())) {
            //补全 ?后续参数
            HttpUrl modifiedUrl = addQueryParams(originalRequest.url(), params);
            requestWithParams = originalRequest.newBuilder().url(modifiedUrl).build();
        } else if (originalRequest.body() != null && !(originalRequest.body() instanceof FormBody)) {
            //非表单 body 保持原样，公共参数补到 URL
            HttpUrl modifiedUrl = addQueryParams(originalRequest.url(), params);
            // The original body, such as JSON, is sent unchanged; only the URL grows.
            requestWithParams = originalRequest.newBuilder().url(modifiedUrl).build();
        } else {
            //构造新的 body
            Request.Builder requestBuilder = originalRequest.newBuilder();
            FormBody.Builder builder = new FormBody.Builder();
            RequestBody oldBody = originalRequest.body();
            // Also reached by a non-GET request with no body, which gets a form holding only the
            // shared parameters.
            if (oldBody != null && oldBody instanceof FormBody) {
                FormBody oldFormBody = (FormBody) originalRequest.body();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    String key = oldFormBody.encodedName(i);
                    // Keys are matched against encoded names, so a form field token=abc keeps its
                    // value and the shared token is not added a second time; a name whose encoding
                    // differs would not match.
                    if (params.containsKey(key)) {
                        //避免重复拼参，将请求体中已有的键从公共参数移除
                        params.remove(key);
                    }
                    // Existing fields are copied first in their encoded form, so the shared
                    // parameters come after them.
                    builder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
            }

            FormBody formBody = addParams(builder, params).build();
            // The method stays the same; only the body is replaced.
            requestBuilder.method(originalRequest.method(), formBody);
            requestWithParams = requestBuilder.build();
        }

        return chain.proceed(requestWithParams);
    }

    /**
     * GET 请求在 URL 上统一添加公共参数 (also used for a body that is not a form)
     */
    private HttpUrl addQueryParams(HttpUrl oldHttpUrl, Map<String, Object> params) {
        if (null == params || params.size() == 0) {
            return oldHttpUrl;
        }

        HttpUrl.Builder builder = oldHttpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null
                    || TextUtils.isEmpty(entry.getValue() + "")) {
                continue;
            }

            // A query parameter that already has the same name is replaced, for example
            // ?platform=2 becomes platform=1.
            builder.removeAllQueryParameters(entry.getKey());
            // Added as already-encoded text, so the value is not escaped again.
            builder.addEncodedQueryParameter(entry.getKey(), entry.getValue() + "");
        }

        return builder.build();
    }
}
