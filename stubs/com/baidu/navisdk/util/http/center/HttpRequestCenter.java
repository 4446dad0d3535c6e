// Stand-in for the navigation SDK's HTTP request centre: a GET through HttpCenter (the SDK's base URL), answered on the main thread through the HttpCallback.
package com.baidu.navisdk.util.http.center;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequestCenter {
    private static final HttpRequestCenter INSTANCE = new HttpRequestCenter();

    private HttpRequestCenter() {
    }

    public static HttpRequestCenter getInstance() {
        return INSTANCE;
    }

    public void request(String url, Map<String, String> params, HttpCallback callback, Object config) {
        HashMap<String, String> query = params == null ? null : new HashMap<>(params);
        HttpCenter.getInstance().request(url, query, new HttpResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                if (callback != null) callback.onSuccess(statusCode, responseString);
            }

            @Override
            public void onFail(int statusCode, String responseString, Throwable throwable) {
                if (callback != null) callback.onFailure(statusCode, responseString, throwable);
            }
        }, config);
    }
}
