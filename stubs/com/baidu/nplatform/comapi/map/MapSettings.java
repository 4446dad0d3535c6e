// Stand-in for the map engine's settings of a map view: compass, DPI scale, 2D look, gestures and portrait layout, as set.
package com.baidu.nplatform.comapi.map;

public class MapSettings {
    private boolean compassVisible = true;
    private float dpiScale = 1f;
    private boolean map2dLook;

    private boolean mapGestureEnabled = true;
    private boolean portrait = true;

    public void setMapGestureEnabled(boolean enabled) {
        mapGestureEnabled = enabled;
    }

    public boolean isMapGestureEnabled() {
        return mapGestureEnabled;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setCompassVisible(boolean visible) {
        compassVisible = visible;
    }

    public boolean isCompassVisible() {
        return compassVisible;
    }

    public void setDpiScale(float scale) {
        dpiScale = scale;
    }

    public float getDpiScale() {
        return dpiScale;
    }

    public void setMap2dLook(boolean look) {
        map2dLook = look;
    }

    public boolean isMap2dLook() {
        return map2dLook;
    }
}
