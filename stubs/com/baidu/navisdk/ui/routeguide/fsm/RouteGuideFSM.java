// Stand-in for the navigation SDK's guidance-state machine (ui.routeguide.fsm): the name of the top state, as the guidance sets it ("" until set), and whether the user asked for the full (overview) view, as the page sets it.
package com.baidu.navisdk.ui.routeguide.fsm;

public final class RouteGuideFSM {
    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();

    private volatile String topState = "";
    private boolean fullViewByUser;

    private RouteGuideFSM() {
    }

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    public boolean isTopState(String state) {
        return topState.equals(state);
    }

    public void setTopState(String state) {
        topState = state == null ? "" : state;
    }

    public boolean isSetFullViewByUser() {
        return fullViewByUser;
    }

    public void setFullViewByUser(boolean fullViewByUser) {
        this.fullViewByUser = fullViewByUser;
    }
}
