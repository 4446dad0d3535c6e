// Stand-in for the navigation SDK's route-guide state machine: whether the user asked for the full (overview) view, as the page sets it.
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {
    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();

    private boolean fullViewByUser;

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    public boolean isSetFullViewByUser() {
        return fullViewByUser;
    }

    public void setFullViewByUser(boolean fullViewByUser) {
        this.fullViewByUser = fullViewByUser;
    }
}
