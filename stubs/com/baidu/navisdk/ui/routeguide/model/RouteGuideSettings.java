// Stand-in for the navigation SDK's route-guide settings (ui.routeguide.model): whether the highway panel is showing, the HUD data bundles built from the guidance info, whether the HUD needs an update, when it was last switched and whether it is active (not until set).
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public final class RouteGuideSettings {
    private static final RouteGuideSettings INSTANCE = new RouteGuideSettings();
    private static boolean highwayShow;

    private RouteGuideSettings() {
    }

    public static RouteGuideSettings getInstance() {
        return INSTANCE;
    }

    public static synchronized void setHighwayShow(boolean show) {
        highwayShow = show;
    }

    public static synchronized boolean isHighwayShow() {
        return highwayShow;
    }

    /** The HUD's data of the highway guidance: the engine's highway info, marked "highway". */
    public Bundle getHighwayHudData(Bundle highwayInfo) {
        return hudData("highway", highwayInfo);
    }

    /** The HUD's data of the simple guidance: the kept turn info, marked "simple". */
    public Bundle getSimpleHudData(Bundle simpleInfo) {
        return hudData("simple", simpleInfo);
    }

    private static Bundle hudData(String type, Bundle info) {
        Bundle data = info == null ? new Bundle() : new Bundle(info);
        data.putString("hud_type", type);
        return data;
    }

    private static boolean needUpdate;
    public static long hudSwitchTime;
    private boolean hudActive;

    public static synchronized void setNeedUpdate(boolean update) {
        needUpdate = update;
    }

    public static synchronized boolean isNeedUpdate() {
        return needUpdate;
    }

    /** The HUD's data of the guidance: the guidance bundle, marked "navi". */
    public Bundle buildHudBundle(Bundle naviInfo) {
        return hudData("navi", naviInfo);
    }

    public synchronized boolean isHudActive() {
        return hudActive;
    }

    public synchronized void setHudActive(boolean active) {
        hudActive = active;
    }
}
