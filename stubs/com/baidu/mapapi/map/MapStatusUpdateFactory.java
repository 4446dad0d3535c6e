// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): makers of map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** Fits the rectangle into the whole map window. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(bounds, 0, 0, 0, 0, 0, 0);
    }

    /** Fits the rectangle into a width x height area centred in the window. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate(bounds, width, height, 0, 0, 0, 0);
    }

    /** Fits the rectangle into the window less the given paddings (pixels). */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                                  int paddingRight, int paddingBottom) {
        return new MapStatusUpdate(bounds, 0, 0, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
