// Stand-in for the navigation SDK's switch of the mock (demo) guidance controls: off until set.
package com.baidu.navisdk.util.common;

public final class RGMockGuideSwitch {
    private static volatile boolean showMockGuide;

    private RGMockGuideSwitch() {
    }

    public static boolean isShowMockGuide() {
        return showMockGuide;
    }

    public static void setShowMockGuide(boolean show) {
        showMockGuide = show;
    }
}
