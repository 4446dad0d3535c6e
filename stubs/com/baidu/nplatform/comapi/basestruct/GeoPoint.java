// Stand-in for the navigation SDK's geographic point (longitude and latitude in 1e-6 degrees; valid once set, approximate within 100 units).
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {
    /** The value of an unset coordinate. */
    public static final int INVALID_VALUE = Integer.MIN_VALUE;
    public static final double INVALID_VALUE_D = INVALID_VALUE;

    private int longitudeE6;
    private int latitudeE6;

    /** An invalid point, until its coordinates are set. */
    public GeoPoint() {
        this(INVALID_VALUE, INVALID_VALUE);
    }

    public GeoPoint(GeoPoint other) {
        this(other.getLongitudeE6(), other.getLatitudeE6());
    }

    public GeoPoint(int longitudeE6, int latitudeE6) {
        this.longitudeE6 = longitudeE6;
        this.latitudeE6 = latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitudeE6 = longitudeE6;
    }

    public void setLatitudeE6(int latitudeE6) {
        this.latitudeE6 = latitudeE6;
    }

    /** Set, within range and not (0, 0). */
    public boolean isValid() {
        return longitudeE6 != INVALID_VALUE && latitudeE6 != INVALID_VALUE
                && Math.abs(longitudeE6) <= 180000000 && Math.abs(latitudeE6) <= 90000000
                && !(longitudeE6 == 0 && latitudeE6 == 0);
    }

    /** Within 100 units (about 11 m) of other on both axes. */
    public boolean approximate(GeoPoint other) {
        return other != null && Math.abs((long) longitudeE6 - other.longitudeE6) <= 100
                && Math.abs((long) latitudeE6 - other.latitudeE6) <= 100;
    }

    @Override
    public String toString() {
        return "GeoPoint(" + longitudeE6 + ", " + latitudeE6 + ")";
    }
}
