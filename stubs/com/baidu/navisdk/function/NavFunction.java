// Stand-in for the navigation SDK's switchable guidance functions: each function is enabled unless switched off (by anyone, or by a named owner).
package com.baidu.navisdk.function;

import java.util.HashSet;
import java.util.Set;

public class NavFunction {
    public static final NavFunction FUNC_CLICK_CARLOGO = new NavFunction();
    public static final NavFunction FUNC_CLICK_SWITCH_ROUTE = new NavFunction();
    public static final NavFunction FUNC_XIAODU_SCENEAID = new NavFunction();
    public static final NavFunction FUNC_UGC_DETAILS = new NavFunction();
    public static final NavFunction FUNC_SERVICE_AREA_LIST_PANEL = new NavFunction();
    public static final NavFunction FUNC_FLOAT_SETTING = new NavFunction();
    public static final NavFunction FUNC_NEARBY_SEARCH = new NavFunction();
    public static final NavFunction FUNC_REFRESH = new NavFunction();
    public static final NavFunction FUNC_TRAVEL_SHARE = new NavFunction();

    private boolean enabled = true;
    private final Set<String> disabledBy = new HashSet<>();

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setEnabledBy(String owner, boolean enabled) {
        if (enabled) {
            disabledBy.remove(owner);
        } else {
            disabledBy.add(owner);
        }
    }

    public synchronized boolean isEnabled() {
        return enabled && disabledBy.isEmpty();
    }
}
