// Stand-in for the navigation SDK's map controller: the one dynamic overlay of the map (static, so both the instance and the static call reach it); the simple-guide mode as set; the navigation map's controller; the car logo's offset and the HD data as last given (taken: true).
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
}
