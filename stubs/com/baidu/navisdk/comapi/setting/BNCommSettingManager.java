// Stand-in for the navigation SDK's common settings: the screen-orientation mode, 0 (follow the device), and the map-switch (preview) type, 0, as nothing here sets others; the map mode the user chose (1 until set).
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

    public int getMapMode() {
        return mapMode;
    }

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }
}
