// Stand-in for the navigation SDK's component registry: keeps the components registered with it (weakly).
package com.baidu.navisdk.util.common;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ComponentRegistry {
    private static final Map<Object, Boolean> COMPONENTS = Collections.synchronizedMap(new WeakHashMap<>());

    public static void register(Object component) {
        COMPONENTS.put(component, Boolean.TRUE);
    }

    public static boolean isRegistered(Object component) {
        return COMPONENTS.containsKey(component);
    }
}
