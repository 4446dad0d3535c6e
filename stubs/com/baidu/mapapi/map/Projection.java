// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): geographic to screen coordinates.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts points between latitude/longitude and the map view's pixels, for the map status at the
 * time it was taken. Uses the spherical Mercator projection: the world is 256 * 2^zoom pixels wide.
 */
public final class Projection {
    static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final double centreX;
    private final double centreY;
    private final double worldSize;
    private final int winWidth;
    private final int winHeight;

    Projection(LatLng target, float zoom, int winWidth, int winHeight) {
        this.centreX = mercatorX(target.longitude);
        this.centreY = mercatorY(target.latitude);
        this.worldSize = worldSize(zoom);
        this.winWidth = winWidth;
        this.winHeight = winHeight;
    }

    /** The pixel of the map view where the point is drawn; null for a null point. */
    public Point toScreenLocation(LatLng point) {
        if (point == null) {
            return null;
        }
        double x = (mercatorX(point.longitude) - centreX) * worldSize + winWidth / 2.0;
        double y = (mercatorY(point.latitude) - centreY) * worldSize + winHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** Longitude to a 0..1 world fraction, west to east. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to a 0..1 world fraction, north to south. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
