// Stand-in for the navigation SDK's HTTP config: the URL of a service key, from the SDK's URL table (HttpUrlManager).
package com.baidu.navisdk.util.http;

public final class HttpConfigManager {
    private static final HttpConfigManager INSTANCE = new HttpConfigManager();

    private HttpConfigManager() {
    }

    public static HttpConfigManager getInstance() {
        return INSTANCE;
    }

    public String getConfig(String key) {
        return HttpUrlManager.getInstance().getUrl(key);
    }
}
