// Stand-in for the navigation SDK's api result: values by name, the main one under "resultA".
package com.baidu.navisdk.apicenter;

import java.util.HashMap;
import java.util.Map;

public class ApiResult {
    private final Map<String, Object> values = new HashMap<>();

    public static ApiResult create() {
        return new ApiResult();
    }

    public ApiResult result(Object value) {
        values.put("resultA", value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValueOrDefault(String key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }
}
