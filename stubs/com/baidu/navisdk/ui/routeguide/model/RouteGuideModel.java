// Stand-in for the navigation SDK's route-guide state (ui.routeguide.model): whether the car is on a highway, as the guidance sets it.
package com.baidu.navisdk.ui.routeguide.model;

public class RouteGuideModel {
    private static final RouteGuideModel INSTANCE = new RouteGuideModel();

    private boolean highway;

    public static RouteGuideModel getInstance() {
        return INSTANCE;
    }

    public boolean isHighway() {
        return highway;
    }

    public void setHighway(boolean highway) {
        this.highway = highway;
    }
}
