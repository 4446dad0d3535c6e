// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.params): a start or end of a navigation route.
package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

public class BikeRouteNodeInfo {
    private LatLng location;

    public BikeRouteNodeInfo() {
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
