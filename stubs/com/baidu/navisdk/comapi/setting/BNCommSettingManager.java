// Stand-in for the navigation SDK's common settings: the screen-orientation mode, 0 (follow the device), and the map-switch (preview) type, 0, as nothing here sets others; the map mode as last set (1 until set); the guidance float-view preference (on until set); the route-planning mode (online until set) and whether the voice guide bubble is still to show the first time (yes until set).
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

    /** The guidance voice mode (2 quiet, 3 warnings only, others full voice): 0 as nothing here sets another. */
    public int getVoiceMode() {
        return 0;
    }

    public synchronized void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    public synchronized int getMapMode() {
        return mapMode;
    }

    private boolean prefFloatSwitch = true;

    public synchronized boolean getPrefFloatSwitch() {
        return prefFloatSwitch;
    }

    public synchronized void setPrefFloatSwitch(boolean on) {
        prefFloatSwitch = on;
    }

    private int prefRoutPlanMode = 1;
    private boolean firstVoiceNotifyGuide = true;

    /** The route-planning mode: 1 online (until set), 2 offline. */
    public synchronized int getPrefRoutPlanMode() {
        return prefRoutPlanMode;
    }

    public synchronized void setPrefRoutPlanMode(int mode) {
        prefRoutPlanMode = mode;
    }

    /** Whether the voice guide bubble is still to be shown the first time (yes until set). */
    public synchronized boolean getFirstVoiceNotifyGuide() {
        return firstVoiceNotifyGuide;
    }

    public synchronized void setFirstVoiceNotifyGuide(boolean first) {
        firstVoiceNotifyGuide = first;
    }
}
