// Stand-in for the navigation SDK's route-guide control helper: keeps the remaining time (s) last handed to it for the page's controls.
package com.baidu.navisdk.ui.routeguide.control;

public final class RGControlHelper {
    private static final RGControlHelper INSTANCE = new RGControlHelper();

    private volatile int remainTime;

    private RGControlHelper() {
    }

    public static RGControlHelper getInstance() {
        return INSTANCE;
    }

    public void updateRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
