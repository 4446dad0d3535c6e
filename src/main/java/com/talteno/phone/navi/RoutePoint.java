/*
 * Mutable holder pairing a route point's name with its map position and a time value.
 */
package com.talteno.phone.navi;

import com.baidu.mapapi.model.LatLng;

public class RoutePoint {
    public String name;
    public LatLng position;
    public long time;
}
