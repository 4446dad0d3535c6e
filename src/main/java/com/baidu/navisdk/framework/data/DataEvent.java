/*
 * Carries the value from one DataCenter.set to its observers; the key is accepted but not kept,
 * and both getters cast unchecked.
 */
package com.baidu.navisdk.framework.data;

public class DataEvent {
    private final Object value;

    public <T> T getValue() {
        if (value == null) {
            return null;
        }
        return (T) value;
    }

    public <T> T getValueOrDefault(T defVal) {
        if (value == null) {
            return defVal;
        }
        return (T) value;
    }

    public DataEvent(String key, Object value) {
        this.value = value;
    }
}
