// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a change of the map's centre and zoom to fit a rectangle.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Fits a latitude/longitude rectangle into the map window: either into an area of a given size
 * centred in the window, or into the window less per-side paddings, or into the whole window.
 */
public final class MapStatusUpdate {
    final LatLngBounds bounds;
    /** Size of the area to fit into; 0 means "the window less the paddings". */
    final int width;
    final int height;
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;
    final int paddingBottom;

    MapStatusUpdate(LatLngBounds bounds, int width, int height,
                    int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /** Applies this update to a map whose window is winWidth x winHeight pixels. */
    void applyTo(BaiduMap map, int winWidth, int winHeight) {
        if (bounds == null || winWidth <= 0 || winHeight <= 0) {
            return;
        }
        int areaW;
        int areaH;
        double areaCentreX;
        double areaCentreY;
        if (width > 0 && height > 0) {
            areaW = width;
            areaH = height;
            areaCentreX = winWidth / 2.0;
            areaCentreY = winHeight / 2.0;
        } else {
            areaW = Math.max(1, winWidth - paddingLeft - paddingRight);
            areaH = Math.max(1, winHeight - paddingTop - paddingBottom);
            areaCentreX = paddingLeft + areaW / 2.0;
            areaCentreY = paddingTop + areaH / 2.0;
        }
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        double spanX = Math.abs(east - west);
        double spanY = Math.abs(south - north);
        double zoom = BaiduMap.MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, log2(areaW / (Projection.TILE_SIZE * spanX)));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, log2(areaH / (Projection.TILE_SIZE * spanY)));
        }
        zoom = Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
        double worldSize = Projection.worldSize((float) zoom);
        // The rectangle's centre lands at the centre of the area, so the window centre is offset
        // from it by the area's offset from the window centre.
        double centreX = (east + west) / 2 - (areaCentreX - winWidth / 2.0) / worldSize;
        double centreY = (north + south) / 2 - (areaCentreY - winHeight / 2.0) / worldSize;
        LatLng target = new LatLng(Projection.latitudeOf(centreY), Projection.longitudeOf(centreX));
        map.moveTo(target, (float) zoom);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
