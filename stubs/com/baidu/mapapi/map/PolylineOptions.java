// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the description of a polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Builder-style description of a Polyline. At least two points are required. */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int width = 5;
    private int color = 0xFF000000;
    private boolean thined;
    private boolean keepScale;
    private int zIndex;

    public PolylineOptions() {
    }

    /** The points, copied. Fewer than two points, or a null point, is refused. */
    public PolylineOptions points(List<LatLng> points) {
        if (points == null) {
            throw new IllegalArgumentException("points list can not be null");
        }
        if (points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        if (points.contains(null)) {
            throw new IllegalArgumentException("points list can not contains null");
        }
        this.points = new ArrayList<>(points);
        return this;
    }

    /** Line width in pixels; values of 0 or less are ignored. */
    public PolylineOptions width(int width) {
        if (width > 0) {
            this.width = width;
        }
        return this;
    }

    /** ARGB colour. */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Whether the line is thinned out (fewer points drawn) when zoomed out. */
    public PolylineOptions isThined(boolean thined) {
        this.thined = thined;
        return this;
    }

    /** Whether the line keeps its width at every zoom. */
    public PolylineOptions keepScale(boolean keepScale) {
        this.keepScale = keepScale;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay getOverlay() {
        if (points == null) {
            throw new IllegalStateException("when you add polyline, you must at least supply 2 points");
        }
        Polyline polyline = new Polyline();
        polyline.points = points;
        polyline.width = width;
        polyline.color = color;
        polyline.thined = thined;
        polyline.keepScale = keepScale;
        polyline.zIndex = zIndex;
        return polyline;
    }
}
