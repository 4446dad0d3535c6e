// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.params): a start or end of a navigation route.
package com.baidu.mapapi.walknavi.params;

import com.baidu.mapapi.model.LatLng;

public class WalkRouteNodeInfo {
    private LatLng location;

    public WalkRouteNodeInfo() {
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
