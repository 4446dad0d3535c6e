// Stand-in for the navigation SDK's location helper (util.logic): the current position from Android's last fix (LocationLogic), null without one.
package com.baidu.navisdk.util.logic;

import com.baidu.navisdk.model.datastruct.LocationInfo;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public final class LocationUtils {
    private LocationUtils() {
    }

    public static GeoPoint getCurrentGeoPoint() {
        LocationInfo info = LocationLogic.getInstance().getLocation();
        return info == null ? null : info.getGeoPoint();
    }
}
