// Stand-in for the navigation SDK's event centre: post() hands an event at once to every listener registered for its class.
package com.baidu.navisdk.framework.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BNEventCenter {
    public interface BNOnEvent {
        void onEvent(Object event);
    }

    private static final BNEventCenter INSTANCE = new BNEventCenter();

    private final Map<BNOnEvent, List<Class<?>>> listeners = new LinkedHashMap<>();

    private BNEventCenter() {
    }

    public static BNEventCenter getInstance() {
        return INSTANCE;
    }

    public void register(BNOnEvent listener, Class<?>... eventClasses) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.put(listener, new ArrayList<>(Arrays.asList(eventClasses)));
        }
    }

    public void unregister(BNOnEvent listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        List<BNOnEvent> targets = new ArrayList<>();
        synchronized (listeners) {
            for (Map.Entry<BNOnEvent, List<Class<?>>> entry : listeners.entrySet()) {
                for (Class<?> clazz : entry.getValue()) {
                    if (clazz.isInstance(event)) {
                        targets.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        for (BNOnEvent target : targets) {
            target.onEvent(event);
        }
    }
}
