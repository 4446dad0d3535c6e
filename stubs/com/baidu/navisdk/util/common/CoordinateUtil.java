// Stand-in for the navigation SDK's coordinate helper: a Mercator map point to longitude/latitude in 1e-6 degrees (spherical Mercator).
package com.baidu.navisdk.util.common;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;

public final class CoordinateUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    private CoordinateUtil() {
    }

    public static GeoPoint pointToGeoPoint(Point point) {
        if (point == null) {
            return null;
        }
        double lon = Math.toDegrees(point.getX() / EARTH_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.getY() / EARTH_RADIUS)) - Math.PI / 2);
        return new GeoPoint((int) Math.round(lon * 1e6), (int) Math.round(lat * 1e6));
    }
}
