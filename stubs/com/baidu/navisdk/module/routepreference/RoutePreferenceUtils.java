// Stand-in for the navigation SDK's route-preference helper: the route preference set for a vehicle (1, the default recommendation, until set).
package com.baidu.navisdk.module.routepreference;

import java.util.HashMap;
import java.util.Map;

public final class RoutePreferenceUtils {
    private static final Map<Integer, Integer> PREFERENCES = new HashMap<>();

    private RoutePreferenceUtils() {
    }

    public static synchronized int getPreference(int vehicle) {
        Integer preference = PREFERENCES.get(vehicle);
        return preference == null ? 1 : preference;
    }

    public static synchronized void setPreference(int vehicle, int preference) {
        PREFERENCES.put(vehicle, preference);
    }
}
