// Stand-in for the Flutter embedding (io.flutter.plugin.common): a method name with its arguments.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class MethodCall {
    @NonNull
    public final String method;
    /** Null, or a value of the codec's types: Boolean, Integer, Long, Double, String, byte[], List, Map... */
    @Nullable
    public final Object arguments;

    public MethodCall(@NonNull String method, @Nullable Object arguments) {
        if (method == null) {
            throw new AssertionError("Parameter method must not be null.");
        }
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The value under key when the arguments are a Map; null when there are no arguments or no
     * such key. The unchecked cast fails where the value is used if T is not its type.
     *
     * @throws ClassCastException if the arguments are not a Map
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T argument(@NonNull String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        throw new ClassCastException("arguments of " + method + " are not a Map: " + arguments.getClass().getName());
    }

    /**
     * Whether the arguments are a Map holding key (even with a null value).
     *
     * @throws ClassCastException if the arguments are neither null nor a Map
     */
    public boolean hasArgument(@NonNull String key) {
        if (arguments == null) {
            return false;
        }
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).containsKey(key);
        }
        throw new ClassCastException("arguments of " + method + " are not a Map: " + arguments.getClass().getName());
    }

    @Override
    public String toString() {
        return "MethodCall{" + method + ", " + arguments + "}";
    }
}
