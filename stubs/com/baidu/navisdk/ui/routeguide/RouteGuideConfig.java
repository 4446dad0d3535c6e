// Stand-in for the navigation SDK's route-guide configuration: the configured car-logo offset (0, 0 until set).
package com.baidu.navisdk.ui.routeguide;

public class RouteGuideConfig {
    private static final RouteGuideConfig INSTANCE = new RouteGuideConfig();

    private int carLogoOffsetX;
    private int carLogoOffsetY;

    public static RouteGuideConfig getInstance() {
        return INSTANCE;
    }

    public int getCarLogoOffsetX() {
        return carLogoOffsetX;
    }

    public int getCarLogoOffsetY() {
        return carLogoOffsetY;
    }

    public void setCarLogoOffset(int x, int y) {
        carLogoOffsetX = x;
        carLogoOffsetY = y;
    }
}
