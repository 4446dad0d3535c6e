// Stand-in for the navigation SDK's route-guide settings (ui.routeguide.model): whether the highway panel is showing, and the HUD data bundles built from the guidance info.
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
}
