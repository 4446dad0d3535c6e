// Stand-in for the navigation SDK's guidance view controller: counts the map switches it is told of (no views of its own here).
package com.baidu.navisdk.ui.routeguide.control;

public class RGViewController {
    private static final RGViewController INSTANCE = new RGViewController();

    private int mapSwitchCount;

    public static RGViewController getInstance() {
        return INSTANCE;
    }

    public synchronized void onMapSwitch() {
        mapSwitchCount++;
    }

    public synchronized int getMapSwitchCount() {
        return mapSwitchCount;
    }
}
