// Stand-in for the map engine's controller of the navigation map (com.baidu.platform.comapi.map): its status (window from the screen's size until set), the screen state and the surface listener; a status is handed out as a copy and taken back whole.
package com.baidu.platform.comapi.map;

import com.baidu.navisdk.util.common.ScreenUtil;

public class MapController {
    private MapStatus mapStatus;
    private int screenState;
    private MapViewSurfaceListener surfaceListener;

    private static MapStatus copy(MapStatus status) {
        MapStatus copy = new MapStatus();
        copy.winRound.left = status.winRound.left;
        copy.winRound.top = status.winRound.top;
        copy.winRound.right = status.winRound.right;
        copy.winRound.bottom = status.winRound.bottom;
        return copy;
    }

    public synchronized MapStatus getMapStatus() {
        if (mapStatus == null) {
            mapStatus = new MapStatus();
            mapStatus.winRound.right = ScreenUtil.getInstance().getWidthPixels();
            mapStatus.winRound.bottom = ScreenUtil.getInstance().getHeightPixels();
        }
        return copy(mapStatus);
    }

    public synchronized void setMapStatus(MapStatus status) {
        mapStatus = copy(status);
    }

    /** Takes the status at once (no map is drawn here, so there is nothing to animate). */
    public void setMapStatusWithAnimation(MapStatus status, int animationType, int duration) {
        setMapStatus(status);
    }

    public void switchScreenState(int state) {
        screenState = state;
    }

    public int getScreenState() {
        return screenState;
    }

    public void setMapViewSurfaceListener(MapViewSurfaceListener listener) {
        surfaceListener = listener;
    }

    /** The map surface's side: its new size reaches the surface listener. */
    public void onSurfaceChanged(int width, int height) {
        MapViewSurfaceListener listener = surfaceListener;
        if (listener != null) {
            listener.onSurfaceChanged(width, height);
        }
    }
}
