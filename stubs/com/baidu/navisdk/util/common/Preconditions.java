// Stand-in for the navigation SDK's argument checks.
package com.baidu.navisdk.util.common;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
        return obj;
    }
}
