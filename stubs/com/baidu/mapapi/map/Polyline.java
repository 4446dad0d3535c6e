// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A line drawn through points of the map. */
public final class Polyline extends Overlay {
    List<LatLng> points;
    int width;
    int color;
    boolean thined;
    boolean keepScale;

    Polyline() {
    }
}
