// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core): a start or end of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** One end of a route. */
public class RouteNode {
    private LatLng location;

    public RouteNode() {
    }

    public static RouteNode location(LatLng location) {
        RouteNode node = new RouteNode();
        node.location = location;
        return node;
    }

    public LatLng getLocation() {
        return location;
    }
}
