// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): an icon at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** An icon drawn at a point of the map. */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX;
    float anchorY;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }
}
