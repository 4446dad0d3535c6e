// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core): one leg of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** One leg of a route: the points it passes, in order, and its length. */
public class RouteStep {
    private List<LatLng> wayPoints;
    private int distance;

    public RouteStep() {
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
