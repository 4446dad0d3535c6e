/*
 * Draws one planned bike or walk route as start, end and via-point markers plus a polyline through
 * every step's way points. The caller sets the route line, optional via points and colour, then
 * calls the inherited addOverlays, which calls buildOverlayOptions here and adds the result.
 * Changes made after that appear only on the next addOverlays call. Marker clicks are matched
 * against the overlays the base class recorded.
 */
package com.talteno.phone.navi;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.talteno.base.utils.LawkLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用于绘制路线。供{@link BaiduMap}调用。
 */
public class RouteOverlay extends BaseOverlay {

    /**
     * 默认颜色
     */
    public static final int DEFAULT_COLOR = 0xFF70C670;
    /**
     * 终点图标资源 id
     */
    private BitmapDescriptor endIcon;
    /**
     * 起点图标资源 id
     */
    private BitmapDescriptor startIcon;
    /**
     * Icon for via-point markers; every via point except the last one is drawn with it.
     */
    private BitmapDescriptor viaIcon;
    /**
     * setViaPoints replaces this reference, and getViaPoints returns the same list object.
     */
    private List<RoutePoint> viaPoints = new ArrayList<>();
    private boolean highlight;
    /**
     * Nothing is drawn until this is set, because buildOverlayOptions returns null while it is
     * null.
     */
    private RouteLine routeLine = null;
    /**
     * Line colour; 0 makes the polyline fall back to a semi-transparent blue.
     */
    private int color = DEFAULT_COLOR;

    public RouteOverlay(BaiduMap baiduMap, BitmapDescriptor startIcon, BitmapDescriptor viaIcon, BitmapDescriptor endIcon, boolean highlight) {
        super(baiduMap);
        this.startIcon = startIcon;
        this.viaIcon = viaIcon;
        this.endIcon = endIcon;
        this.highlight = highlight;
    }

    public RouteOverlay(BaiduMap baiduMap, BitmapDescriptor startIcon, BitmapDescriptor viaIcon, BitmapDescriptor endIcon) {
        // Same as the five-argument constructor with highlight set to false.
        this(baiduMap, startIcon, viaIcon, endIcon, false);
    }

    /**
     * 生成路线的起终点、途经点及折线的 OverlayOptions
     */
    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        // A null list makes addOverlays add nothing after it clears the old overlays.
        if (null == routeLine) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<>();

        if (null != routeLine.getAllStep() && routeLine.getAllStep().size() > 0) {
            if (routeLine instanceof BikingRouteLine) {
                for (BikingRouteLine.BikingStep step : ((BikingRouteLine) routeLine).getAllStep()) {
                    Bundle b = new Bundle();
                    b.putInt("index", routeLine.getAllStep().indexOf(step));
                }
            } else if (routeLine instanceof WalkingRouteLine) {
                for (WalkingRouteLine.WalkingStep step : ((WalkingRouteLine) routeLine).getAllStep()) {
                    Bundle b = new Bundle();
                    b.putInt("index", routeLine.getAllStep().indexOf(step));
                }
            }
        }

        // 添加起始点图标
        if (null != routeLine.getStarting() && null != getStartIcon() && null != getStartIcon()) {
            // The start marker is centred on the start point at z-index 2, above the polyline at
            // z-index 1.
            overlayOptionses.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).
                    anchor(0.5f, 0.5f).
                    zIndex(2)
                    .icon(getStartIcon()));
        }

        //添加终点图标
        if (null != routeLine.getTerminal() && null != getEndIcon()) {
            // An anchor y of 0.8 places the point 80 percent of the way down the end icon, so most
            // of the icon sits above the location.
            overlayOptionses.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).
                    anchor(0.5f, 0.8f).
                    zIndex(2)
                    .icon(getEndIcon()));
        }
        // Every via point but the last gets a marker: with three via points, indices 0 and 1 are
        // marked; with one, none are.
        if (viaPoints.size() > 1) {
            for (int i = 0; i < viaPoints.size() - 1; i++) {
                overlayOptionses.add(new MarkerOptions().position(viaPoints.get(i).position).
                        anchor(0.5f, 0.5f).
                        zIndex(2)
                        .icon(getViaIcon()));
            }
        }
        if (null != routeLine.getAllStep() && routeLine.getAllStep().size() > 0) {
            // Way points of all steps are joined in step order, then the start is put first and
            // the terminal last; with no steps at all, no line is built.
            List<LatLng> points = new ArrayList<LatLng>();
            if (routeLine instanceof BikingRouteLine) {
                for (BikingRouteLine.BikingStep step : ((BikingRouteLine) routeLine).getAllStep()) {
                    if (null != step.getWayPoints()) {
                        points.addAll(step.getWayPoints());
                    }
                }
            } else if (routeLine instanceof WalkingRouteLine) {
                for (WalkingRouteLine.WalkingStep step : ((WalkingRouteLine) routeLine).getAllStep()) {
                    if (null != step.getWayPoints()) {
                        points.addAll(step.getWayPoints());
                    }
                }
            }
            if (routeLine.getStarting() != null) {
                points.add(0, routeLine.getStarting().getLocation());
            }
            if (routeLine.getTerminal() != null) {
                points.add(routeLine.getTerminal().getLocation());
            }
            // A line needs at least two points; for example, only a start with no way points and
            // no terminal draws no line.
            if (points.size() >= 2) {
                PolylineOptions polylineOptions = new PolylineOptions().points(points).
                        width(15).
                        isThined(true).
                        keepScale(true).
                        color(getColor() != 0 ? getColor() : Color.argb(178, 0, 78, 255)).
                        zIndex(1);
                overlayOptionses.add(polylineOptions);
            }
        }
        return overlayOptionses;
    }

    public int getColor() {
        return color;
    }

    public BitmapDescriptor getStartIcon() {
        return startIcon;
    }

    public BitmapDescriptor getEndIcon() {
        return endIcon;
    }

    public List<RoutePoint> getViaPoints() {
        return viaPoints;
    }

    public BitmapDescriptor getViaIcon() {
        return viaIcon;
    }

    /**
     * Requires setRouteLine to have been called and stepIndex to be a valid step index, otherwise
     * get(stepIndex) throws. It only logs and reports the click as not handled.
     */
    public boolean onRouteNodeClick(int stepIndex) {
        if (null != routeLine.getAllStep() && null != routeLine.getAllStep().get(stepIndex)) {
            LawkLogger.logWarn("baidumapsdk", "BikingRouteOverlay onRouteNodeClick");
        }
        return false;
    }

    public void setRouteLine(RouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setViaPoints(List<RoutePoint> viaPoints) {
        this.viaPoints = viaPoints;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only a stored Marker equal to the clicked one, and carrying extra info, leads to
        // onRouteNodeClick with its "index" value.
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && overlay.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    onRouteNodeClick(marker.getExtraInfo().getInt("index"));
                }
            }
        }
        // Returns true for every marker click, whether or not it matched.
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline clicks are reported as not handled.
        return false;
    }

}
