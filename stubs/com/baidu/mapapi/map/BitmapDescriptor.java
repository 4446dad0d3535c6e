// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): an icon for a marker.
package com.baidu.mapapi.map;

/** A marker icon, named by a drawable resource id. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
