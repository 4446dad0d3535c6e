// Stand-in for the navigation SDK's dynamic-UI manager (module.dynamicui): api listeners by key; dispatch(key, actionKey) hands an action to the listener of that key.
package com.baidu.navisdk.module.dynamicui;

import java.util.HashMap;
import java.util.Map;

public class DynamicUiManager {
    private static final DynamicUiManager INSTANCE = new DynamicUiManager();

    private final Map<String, ApiListener> listeners = new HashMap<>();

    public static DynamicUiManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerApiListener(String key, ApiListener listener) {
        listeners.put(key, listener);
    }

    public synchronized void unregisterApiListener(String key) {
        listeners.remove(key);
    }

    /** The dynamic UI's side: an action whose data key is actionKey reaches the listener registered under key. */
    public void dispatch(String key, String actionKey) {
        ApiListener listener;
        synchronized (this) {
            listener = listeners.get(key);
        }
        if (listener != null) {
            listener.onAction(new Action(new ActionData(actionKey)));
        }
    }

    public interface ApiListener {
        void onAction(Action action);
    }

    public static class Action {
        private final ActionData actionData;

        public Action(ActionData actionData) {
            this.actionData = actionData;
        }

        public ActionData getActionData() {
            return actionData;
        }
    }

    public static class ActionData {
        private final String key;

        public ActionData(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
