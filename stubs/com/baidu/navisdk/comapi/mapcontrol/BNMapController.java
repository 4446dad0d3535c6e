// Stand-in for the navigation SDK's map controller: the one dynamic overlay of the map (static, so both the instance and the static call reach it); the simple-guide mode as set.
package com.baidu.navisdk.comapi.mapcontrol;

public final class BNMapController {
    private static final BNMapController INSTANCE = new BNMapController();
    private static final BNDynamicOverlay DYNAMIC_OVERLAY = new BNDynamicOverlay();

    private boolean simpleModeGuide;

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
}
