// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): makers of marker icons.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** An icon from a drawable resource; null for resource id 0. */
    public static BitmapDescriptor fromResource(int resourceId) {
        if (resourceId == 0) {
            return null;
        }
        return new BitmapDescriptor(resourceId);
    }
}
