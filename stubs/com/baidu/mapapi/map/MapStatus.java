// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a snapshot of the map's centre, zoom and window.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** What the map shows: its centre, zoom level and window, as read from BaiduMap.getMapStatus(). */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final WinRound winRound;

    MapStatus(LatLng target, float zoom, WinRound winRound) {
        this.target = target;
        this.zoom = zoom;
        this.winRound = winRound;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", winRound: [" + winRound.left + ","
                + winRound.top + "," + winRound.right + "," + winRound.bottom + "]";
    }
}
