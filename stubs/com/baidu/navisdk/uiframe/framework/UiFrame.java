// Stand-in for the navigation SDK's UI frame context: its activity, name and data centre, and the api registry through which a request addressed to a name reaches the executor registered under it.
package com.baidu.navisdk.uiframe.framework;

import android.app.Activity;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.ApiExecutor;
import com.baidu.navisdk.framework.data.DataCenter;

import java.util.concurrent.ConcurrentHashMap;

public abstract class UiFrame {
    protected final Activity activity;
    protected final String name;
    protected final DataCenter dataCenter;
    private final ConcurrentHashMap<String, ApiExecutor> apis = new ConcurrentHashMap<>();
    private final ApiCenter apiCenter = new ApiCenter();

    public UiFrame(Activity activity, String name, DataCenter dataCenter) {
        this.activity = activity;
        this.name = name;
        this.dataCenter = dataCenter;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getName() {
        return name;
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public ApiCenter getApiExecutor() {
        return apiCenter;
    }

    public void registerApi(String apiName, ApiExecutor executor) {
        apis.put(apiName, executor);
    }

    public void unregisterApi(String apiName) {
        apis.remove(apiName);
    }

    /** Starts requests: request(name) gives a builder whose build() runs the executor registered under name. */
    public final class ApiCenter {
        public Api.Builder request(String apiName) {
            return new Api.Builder(apis.get(apiName));
        }
    }
}
