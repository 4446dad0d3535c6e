/*
 * Keeps a set of map overlays for a BaiduMap that a subclass describes through
 * buildOverlayOptions. addOverlays first clears what it added before, then asks the subclass for
 * options, adds each one to the map and stores the returned overlays. removeOverlays and the two
 * zoom methods later walk that stored list. Both lists are state shared between these calls, and
 * every method does nothing while the map is null.
 */
package com.talteno.phone.navi;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 此基类用于封装地图管理，供{@link BaiduMap}调用。
 */
public abstract class BaseOverlay implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnPolylineClickListener {
    /**
     * Map the overlays are drawn on; when it is null, every public method here returns without
     * doing anything.
     */
    BaiduMap map;
    /**
     * 添加普通Overlay 的list
     */
    private List<OverlayOptions> overlayOptions = null;
    /**
     * 已添加到地图上的 Overlay 的 list
     */
    protected List<Overlay> overlays = null;

    /**
     * 构造函数
     */
    public BaseOverlay(BaiduMap baiduMap) {
        this.map = baiduMap;
        overlayOptions = new ArrayList<OverlayOptions>();
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    /**
     * 将设置好的OverlayOption 添加到BaiduMap对象中
     */
    public final void addOverlays() {
        if (map == null) {
            return;
        }
        // Removing first makes a second addOverlays call replace the drawing instead of stacking
        // another copy on top.
        this.removeOverlays();
        List<OverlayOptions> optionses = buildOverlayOptions();
        // A null result from the subclass leaves the map empty after the removal above.
        if (null != optionses) {
            this.overlayOptions.addAll(optionses);
        }

        for (OverlayOptions options : this.overlayOptions) {
            overlays.add(map.addOverlay(options));
        }
    }

    /**
     * 设置自Overlay数据。子类必须覆盖此接口
     *
     * @return 返回OverlayOption 的 list
     */
    public abstract List<OverlayOptions> buildOverlayOptions();

    /**
     * 将所有Overlay 从 BaiduMap 移除
     */
    public final void removeOverlays() {
        if (map == null) {
            return;
        }
        for (Overlay marker : overlays) {
            marker.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }

    /**
     * 根据所有已经添加的Overlay，计算出地理区域范围，并且缩放地图到全部显示坐标点
     */
    public void zoomToFit() {
        if (map == null) {
            return;
        }
        // Only Marker overlays widen the bounds; polylines are skipped, so a route is framed by
        // its markers.
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay marker : overlays) {
                if (marker instanceof Marker) {
                    builder.include(((Marker) marker).getPosition());
                }
            }
            MapStatus mapStatus = map.getMapStatus();
            if (mapStatus != null) {
                // The target area is the map window shrunk by 400 pixels in each direction; a 1080
                // by 2000 window gives w 680 and h 1600.
                int w = mapStatus.winRound.right - map.getMapStatus().winRound.left - 400;
                int h = mapStatus.winRound.bottom - map.getMapStatus().winRound.top - 400;
                map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), w, h));
            }
        }
    }
    /**
     * 根据所有已经添加的Overlay，计算出地理区域范围，并按给定的内边距缩放地图到全部显示坐标点
     */
    public void zoomToFitWithPadding(int paddingLeft, int paddingTop, int paddingRight,
                                     int paddingBottom) {
        if (map == null) {
            return;
        }
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay marker : overlays) {
                if (marker instanceof Marker) {
                    builder.include(((Marker) marker).getPosition());
                }
            }
            // The caller's paddings go straight into the map update instead of the fixed 400-pixel
            // shrink used by zoomToFit.
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), paddingLeft,
                    paddingTop, paddingRight, paddingBottom));
        }
    }
}
