// Stand-in for the navigation SDK's view-state controller: the page's view states by id, as the page sets them (off until set).
package com.baidu.navisdk.ui.routeguide.control;

import java.util.HashMap;
import java.util.Map;

public class RGViewStateController {
    private static final RGViewStateController INSTANCE = new RGViewStateController();

    private final Map<Integer, Boolean> states = new HashMap<>();

    public static RGViewStateController getInstance() {
        return INSTANCE;
    }

    public synchronized void setState(int state, boolean on) {
        states.put(state, on);
    }

    public synchronized boolean getState(int state) {
        return Boolean.TRUE.equals(states.get(state));
    }
}
