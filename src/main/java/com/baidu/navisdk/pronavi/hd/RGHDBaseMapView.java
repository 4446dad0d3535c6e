package com.baidu.navisdk.pronavi.hd;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.nplatform.comapi.basestruct.MapStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the guidance page's extra (HD) map views: the map's view, made once with the map's
 * config; its HD state (0 normal, 2 split, 3 full) and orientation; its lifecycle, frame rates, night
 * and browse modes and rounded corners; a switch between HD states moves the map to the new state
 * and, where the state allows, gives the map a new status (centre offset).
 */
public abstract class RGHDBaseMapView {

    private View view;
    private RGHDMapConfig config;
    private boolean portrait = true;
    private boolean iCar;
    private int currentHdState;
    private boolean resumed;
    private int mapFps = -1;
    private int nativeFps = -1;
    private boolean nightMode;
    private boolean browseStatus;
    private HdRadiusShadow radiusShadow;
    private MapStatus mapStatus;
    private final MapController mapController = new MapController();
    private final GestureManager gestureManager = new GestureManager();

    /** The map's view for the given orientation (a new one only the first time). */
    protected View createMapView(Context context, int orientation, String name, boolean isICar) {
        iCar = isICar;
        portrait = orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (view == null) {
            config = obtainMapConfig();
            gestureManager.setGestureEnabled(config.isEnableGesture());
            FrameLayout layout = new FrameLayout(context);
            layout.setTag(name);
            view = layout;
        }
        return view;
    }

    protected abstract RGHDMapConfig obtainMapConfig();

    /** Sets the map's shown area for the HD state. */
    public abstract void setShowRect(int toHDState, boolean isPortrait);

    /** Sets the map status's centre offset for the orientation. */
    public abstract void setXYOffset(MapStatus status, int orientation, boolean isPortrait);

    /** Whether the map takes a new status in the HD state. */
    public boolean couldSetMapStatus(int toState) {
        return true;
    }

    public void onHdStateSwitch(int from, int to, boolean isPortrait) {
    }

    /** Moves the map from one HD state to another. */
    public void switchMapState(int from, int to, boolean isPortrait) {
        portrait = isPortrait;
        onHdStateSwitch(from, to, isPortrait);
        setMapState(to, isPortrait);
    }

    public void setMapState(int state, boolean isPortrait) {
        currentHdState = state;
        portrait = isPortrait;
        setShowRect(state, isPortrait);
    }

    /** Gives the map a new status for the HD state when the state allows one. */
    public void updateMapStatus(int state, int animTime, boolean isPortrait) {
        if (!couldSetMapStatus(state)) {
            return;
        }
        MapStatus status = new MapStatus();
        setXYOffset(status, isPortrait ? 1 : 2, isPortrait);
        mapStatus = status;
    }

    public void updateMapState(int state, int animTime, boolean isPortrait) {
        setMapState(state, isPortrait);
        updateMapStatus(state, animTime, isPortrait);
    }

    public void updateOrientation(int orientation) {
        portrait = orientation != Configuration.ORIENTATION_LANDSCAPE;
        setShowRect(currentHdState, portrait);
        updateMapStatus(currentHdState, 0, portrait);
    }

    public int getCurrentHdState() {
        return currentHdState;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isICar() {
        return iCar;
    }

    public View getView() {
        return view;
    }

    public RGHDMapConfig getConfig() {
        return config;
    }

    /** The last status given to the map; null before any. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public MapController getMapController() {
        return mapController;
    }

    public GestureManager getGestureManager() {
        return gestureManager;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onDestroy() {
        resumed = false;
        view = null;
    }

    public void setMapFps(int fps) {
        mapFps = fps;
    }

    public void setNativeFps(int fps) {
        nativeFps = fps;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setBrowseStatus(boolean browseStatus) {
        this.browseStatus = browseStatus;
    }

    public void setRadiusShadow(HdRadiusShadow shadow) {
        radiusShadow = shadow;
    }

    public void clearRadiusShadow() {
        radiusShadow = null;
    }

    public HdRadiusShadow getRadiusShadow() {
        return radiusShadow;
    }

    /** The map engine's side of this map: the shown area, the HD state and which elements show. */
    public static class MapController {
        private final Rect showRect = new Rect();
        private int hdState;
        private final Map<Integer, Boolean> elementShow = new HashMap<>();

        public void setShowRect(Rect rect) {
            showRect.set(rect);
        }

        public Rect getShowRect() {
            return new Rect(showRect);
        }

        public void setHdState(int state) {
            hdState = state;
        }

        public int getHdState() {
            return hdState;
        }

        public void setElementShow(int type, boolean show) {
            elementShow.put(type, show);
        }

        /** Whether the element type shows; shown unless set otherwise. */
        public boolean isElementShow(int type) {
            Boolean show = elementShow.get(type);
            return show == null || show;
        }
    }

    /** Whether the map takes gestures. */
    public static class GestureManager {
        private boolean gestureEnabled = true;

        public void setGestureEnabled(boolean enabled) {
            gestureEnabled = enabled;
        }

        public boolean isGestureEnabled() {
            return gestureEnabled;
        }
    }
}
