// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): something drawn on the map (marker, polyline).
package com.baidu.mapapi.map;

import android.os.Bundle;

/** An item a BaiduMap holds until remove() is called. */
public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    Overlay() {
    }

    /** Takes the overlay off its map; a second call does nothing. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    /** The extra data kept with the overlay, or null. */
    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
