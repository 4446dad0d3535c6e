// Stand-in for the navigation SDK's cloud switch store: switches by key as the cloud side puts them (none arrives here, so each read gives the caller's default).
package com.baidu.navisdk.module.cloudconfig;

import java.util.HashMap;
import java.util.Map;

public final class CloudConfigManager {
    private static final CloudConfigManager INSTANCE = new CloudConfigManager();

    private final Map<String, Object> values = new HashMap<>();

    private CloudConfigManager() {
    }

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    /** The cloud's side: a switch value by key. */
    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
