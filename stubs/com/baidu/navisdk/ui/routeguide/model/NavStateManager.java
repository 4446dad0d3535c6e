// Stand-in for the navigation SDK's guidance operation state: "NAV_STATE_NAVING" until set ("NAV_STATE_OPERATE" while the person operates the map), whether guidance runs, and whether the route search view shows.
package com.baidu.navisdk.ui.routeguide.model;

public final class NavStateManager {
    private static final NavStateManager INSTANCE = new NavStateManager();
    public static boolean isRouteSearchShowing = false;
    private String state = "NAV_STATE_NAVING";
    private boolean navigating = true;

    public static NavStateManager getInstance() {
        return INSTANCE;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }
}
