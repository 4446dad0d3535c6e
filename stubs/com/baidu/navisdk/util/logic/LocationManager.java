// Stand-in for the navigation SDK's location manager (util.logic): the last position from Android's last fix (LocationLogic), null without one.
package com.baidu.navisdk.util.logic;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public final class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public LocationPoint getLastLocation() {
        GeoPoint point = LocationUtils.getCurrentGeoPoint();
        return point == null ? null : new LocationPoint(point);
    }
}
