/*
 * A singleton event bus keyed by event type. register adds a listener to the list of each given
 * event, skipping duplicates, and unregister removes it from every list. post copies the event's
 * list under the lock, then calls the listeners outside it.
 */
package com.talteno.base.bluetooth.bt.bes.business.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide event bus. A listener registers for a set of events and is called, on the posting
 * thread and in registration order, for each of those events posted.
 */
public final class ObservableHub {
    private static final ObservableHub INSTANCE = new ObservableHub();

    /**
     * An EnumMap from event to listeners; the map itself is the lock that all three methods share.
     */
    private final Map<ObservableEvent, List<ObservableListener>> listeners = new EnumMap<>(ObservableEvent.class);

    private ObservableHub() {
    }

    public static ObservableHub getInstance() {
        return INSTANCE;
    }

    public void register(ObservableListener listener, ObservableEvent[] events) {
        if (listener == null || events == null) {
            return;
        }
        synchronized (listeners) {
            for (ObservableEvent event : events) {
                List<ObservableListener> list = listeners.get(event);
                if (list == null) {
                    list = new ArrayList<>();
                    listeners.put(event, list);
                }
                // Registering the same listener twice for one event leaves a single entry, so it
                // is called once per post.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    /** Removes the listener from every event. */
    public void unregister(ObservableListener listener) {
        synchronized (listeners) {
            for (List<ObservableListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
    }

    public void post(ObservableEvent event, SerializableBase obj,
                     Collection<? extends SerializableBase> col, Object... userData) {
        List<ObservableListener> targets;
        synchronized (listeners) {
            List<ObservableListener> list = listeners.get(event);
            if (list == null || list.isEmpty()) {
                return;
            }
            // Listeners run on this copy after the lock is released. A listener may then register
            // or unregister during the call without a ConcurrentModificationException, and such
            // changes take effect from the next post.
            targets = new ArrayList<>(list);
        }
        for (ObservableListener listener : targets) {
            listener.onObservableEvent(event, obj, col, userData);
        }
    }
}
