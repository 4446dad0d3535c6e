// Stand-in for the navigation SDK's map controller: the one dynamic overlay of the map (static, so both the instance and the static call reach it); the simple-guide mode as set; the navigation map's controller; the car logo's offset and the HD data as last given (taken: true); the map elements shown or hidden, as set.
package com.baidu.navisdk.comapi.mapcontrol;

public final class BNMapController {
    private static final BNMapController INSTANCE = new BNMapController();
    private static final BNDynamicOverlay DYNAMIC_OVERLAY = new BNDynamicOverlay();

    private boolean simpleModeGuide;
    private final com.baidu.platform.comapi.map.MapController mapController = new com.baidu.platform.comapi.map.MapController();
    private int carLogoOffsetX;
    private int carLogoOffsetY;
    private android.os.Bundle hdData;

    private BNMapController() {
    }

    public void setSimpleModeGuide(boolean simpleModeGuide) {
        this.simpleModeGuide = simpleModeGuide;
    }

    public boolean isSimpleModeGuide() {
        return simpleModeGuide;
    }

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    public static BNDynamicOverlay getDynamicOverlay() {
        return DYNAMIC_OVERLAY;
    }

    public com.baidu.platform.comapi.map.MapController getMapController() {
        return mapController;
    }

    public void setCarLogoOffsetXY(int x, int y, boolean animate) {
        carLogoOffsetX = x;
        carLogoOffsetY = y;
    }

    public int getCarLogoOffsetX() {
        return carLogoOffsetX;
    }

    public int getCarLogoOffsetY() {
        return carLogoOffsetY;
    }

    public boolean setHDDataToMap(android.os.Bundle data) {
        hdData = data;
        return true;
    }

    public android.os.Bundle getHDData() {
        return hdData;
    }

    private final java.util.Map<Integer, Boolean> elementShow = new java.util.HashMap<>();

    /** Shows or hides a map element (6: the route bubbles). */
    public synchronized void setMapElementShow(int element, boolean show) {
        elementShow.put(element, show);
    }

    /** Whether the map element is shown; false until set. */
    public synchronized boolean isMapElementShow(int element) {
        return Boolean.TRUE.equals(elementShow.get(element));
    }
}
