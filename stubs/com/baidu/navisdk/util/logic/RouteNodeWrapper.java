// Stand-in for the navigation SDK's route-node holder (util.logic): the position the route was planned from, as the guidance sets it (none until set).
package com.baidu.navisdk.util.logic;

public final class RouteNodeWrapper {
    private static final RouteNodeWrapper INSTANCE = new RouteNodeWrapper();

    private volatile LocationPoint routeLocation;

    private RouteNodeWrapper() {
    }

    public static RouteNodeWrapper getInstance() {
        return INSTANCE;
    }

    public LocationPoint getRouteLocation() {
        return routeLocation;
    }

    public void setRouteLocation(LocationPoint routeLocation) {
        this.routeLocation = routeLocation;
    }
}
