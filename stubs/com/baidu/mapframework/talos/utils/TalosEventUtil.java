// Stand-in for the map framework's Talos event helper: sends an event with its parameters to a Talos page's container, which keeps it (no page runs here).
package com.baidu.mapframework.talos.utils;

import com.baidu.talos.playground.container.BMTalosRootContainer;

import java.util.Map;

public final class TalosEventUtil {
    private TalosEventUtil() {
    }

    public static void sendEvent(BMTalosRootContainer container, String eventName, Map<String, ?> params) {
        if (container != null) {
            container.receiveEvent(eventName, params);
        }
    }
}
