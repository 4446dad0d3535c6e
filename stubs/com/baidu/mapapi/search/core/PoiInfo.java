// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core): a place found by a POI search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place: name, address, location and details. */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
    public PoiDetailInfo poiDetailInfo;

    public PoiInfo() {
    }

    @Override
    public String toString() {
        return "PoiInfo: name = " + name + "; address = " + address + "; location = " + location;
    }
}
