// Stand-in for the navigation SDK's current-car-speed model (module.pronavi.model): whether a truck restriction reminder is ahead, as the guidance sets it (none until set), and whether the current speed may show (yes until set).
package com.baidu.navisdk.module.pronavi.model;

public final class CurCarSpeedModel {
    private static final CurCarSpeedModel INSTANCE = new CurCarSpeedModel();

    private volatile boolean truckAvoidanceReminder;

    private CurCarSpeedModel() {
    }

    public static CurCarSpeedModel getInstance() {
        return INSTANCE;
    }

    public boolean hasTruckAvoidanceReminder() {
        return truckAvoidanceReminder;
    }

    public void setTruckAvoidanceReminder(boolean has) {
        truckAvoidanceReminder = has;
    }

    private volatile boolean curCarSpeedVisiable = true;

    /** Whether the current car speed may show; yes until the guidance sets otherwise. */
    public boolean isCurCarSpeedVisiable() {
        return curCarSpeedVisiable;
    }

    public void setCurCarSpeedVisiable(boolean visible) {
        curCarSpeedVisiable = visible;
    }
}
