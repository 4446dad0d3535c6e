// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a map view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain View holding a BaiduMap. It draws no map tiles; the map keeps overlays, centre and zoom.
 * The host forwards onResume, onPause and onDestroy to it.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean paused;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public LogoPosition getLogoPosition() {
        return LogoPosition.logoPostionleftBottom;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    /** Releases the map: its overlays and callbacks are dropped. Safe to call twice. */
    public void onDestroy() {
        if (!destroyed) {
            destroyed = true;
            map.destroy();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged(w, h);
    }
}
