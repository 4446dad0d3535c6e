// Stand-in for the navigation SDK's common settings: the screen-orientation mode, 0 (follow the device), and the map-switch (preview) type, 0, as nothing here sets others; the map mode as last set (1 until set).
package com.baidu.navisdk.comapi.setting;

public final class BNCommSettingManager {
    private static final BNCommSettingManager INSTANCE = new BNCommSettingManager();

    private int mapMode = 1;

    private BNCommSettingManager() {
    }

    public static BNCommSettingManager getInstance() {
        return INSTANCE;
    }

    @SettingParams.ScreenOrientation
    public int getScreenOrientationMode() {
        return 0;
    }

    public int getIsShowMapSwitch() {
        return 0;
    }

    public synchronized void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    public synchronized int getMapMode() {
        return mapMode;
    }
}
