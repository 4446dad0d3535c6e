// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): a start or end given to a route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** A route search's start or end point. */
public class PlanNode {
    private final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }

    public LatLng getLocation() {
        return location;
    }
}
