// Stand-in for the navigation SDK's api call: an operation id with named parameters ("paramA".."paramD"), built by obtain().find(id).setA(..).put(key, ..) or by a Builder that delivers it to an ApiExecutor; typed reads of a parameter (int 0, boolean false, string default when absent).
package com.baidu.navisdk.apicenter;

import java.util.HashMap;
import java.util.Map;

public class Api {
    public static final String ParamA = "paramA";
    public static final String ParamB = "paramB";
    public static final String ParamC = "paramC";
    public static final String ParamD = "paramD";

    private int id;
    private final Map<String, Object> values = new HashMap<>();

    public static Api obtain() {
        return new Api();
    }

    public Api find(int id) {
        this.id = id;
        return this;
    }

    public Api setA(Object value) {
        values.put(ParamA, value);
        return this;
    }

    public Api setB(Object value) {
        values.put(ParamB, value);
        return this;
    }

    /** Sets a parameter under its own key. */
    public Api put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public int getId() {
        return id;
    }

    public int getOperation() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    /** The int parameter under key; 0 when absent. */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The boolean parameter under key; false when absent. */
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /** The string parameter under key; defaultValue when absent. */
    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public <T> T getValue(String key) {
        return get(key);
    }

    public <T> T getValueOrDefault(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    /** Builds a call for the executor found by name when build() runs; build() returns its result. */
    public static class Builder {
        private final ApiExecutor executor;
        private final Api api = new Api();

        public Builder(ApiExecutor executor) {
            this.executor = executor;
        }

        public Builder operation(int operation) {
            api.id = operation;
            return this;
        }

        public Builder paramA(Object value) {
            api.values.put(ParamA, value);
            return this;
        }

        public Builder paramB(Object value) {
            api.values.put(ParamB, value);
            return this;
        }

        public Builder paramC(Object value) {
            api.values.put(ParamC, value);
            return this;
        }

        public Builder paramD(Object value) {
            api.values.put(ParamD, value);
            return this;
        }

        /** Null when no executor is registered under the name, or when it gives no result. */
        public ApiResult build() {
            return executor == null ? null : executor.execute(api);
        }
    }
}
