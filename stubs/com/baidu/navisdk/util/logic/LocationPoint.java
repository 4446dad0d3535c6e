// Stand-in for the navigation SDK's located point (util.logic): a position and whether it is valid.
package com.baidu.navisdk.util.logic;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class LocationPoint {
    public final GeoPoint point;

    public LocationPoint(GeoPoint point) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public boolean isValid() {
        return point != null && point.isValid();
    }
}
