// Stand-in for the navigation SDK's map point of a dynamic-overlay tap (longitude and latitude in 1e-6 degrees).
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint2 {
    private final int longitudeE6;
    private final int latitudeE6;

    public GeoPoint2(int longitudeE6, int latitudeE6) {
        this.longitudeE6 = longitudeE6;
        this.latitudeE6 = latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }
}
