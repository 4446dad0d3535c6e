// Stand-in for the navigation SDK's route-guide data holder (ui.routeguide.holder): the highway interchange (IC) info of a route's link ("id" its code, "name" its name), as the guidance engine's side puts it; none until put.
package com.baidu.navisdk.ui.routeguide.holder;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RouteGuideHolder {
    private static final Map<String, Bundle> HIGHWAY_IC_INFO = new HashMap<>();

    private RouteGuideHolder() {
    }

    /** The IC info of the link linkIndex of the route routeId; null when none is held. */
    public static synchronized Bundle getHighwayIcInfo(String routeId, int linkIndex) {
        return HIGHWAY_IC_INFO.get(routeId + "#" + linkIndex);
    }

    /** The engine's side: the IC info of a route's link (null drops it). */
    public static synchronized void putHighwayIcInfo(String routeId, int linkIndex, Bundle icInfo) {
        if (icInfo == null) {
            HIGHWAY_IC_INFO.remove(routeId + "#" + linkIndex);
        } else {
            HIGHWAY_IC_INFO.put(routeId + "#" + linkIndex, icInfo);
        }
    }
}
