// Stand-in for the navigation SDK's guidance-state machine (ui.routeguide.fsm): the name of the top state, as the guidance sets it ("" until set; a change reaches the running page's modules), whether the user asked for the full (overview) view, as the page sets it, and the map state ("Car3D", "North2D") cached to go back to, which the route-guide manager's map-mode handler enters; the events run on it, kept in order.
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

    /** Sets the top state; a change reaches the running guidance page's modules (leaving the old state, entering the new). */
    public void setTopState(String state) {
        String from = topState;
        topState = state == null ? "" : state;
        if (!from.equals(topState)) {
            com.baidu.navisdk.ui.routeguide.RouteGuideManager.getInstance().onStateChanged(from, topState);
        }
    }

    public boolean isSetFullViewByUser() {
        return fullViewByUser;
    }

    public void setFullViewByUser(boolean fullViewByUser) {
        this.fullViewByUser = fullViewByUser;
    }

    private volatile String cachedBackMapState;

    /** The current state's name: the top state here. */
    public String getCurrentState() {
        return topState;
    }

    /** The glass (overlay) state's name: the top state here. */
    public String getCurrentGlassState() {
        return topState;
    }

    public void cacheBackMapState(String state) {
        cachedBackMapState = state;
    }

    /** The cached map state to go back to; null when none is cached. */
    public String getCachedBackMapState() {
        return cachedBackMapState;
    }

    private final java.util.List<String> runEvents = new java.util.ArrayList<>();

    /** Runs an event on the state machine with its parameters: kept in the order run. */
    public synchronized void run(String event, android.os.Bundle params) {
        runEvents.add(event);
    }

    public synchronized java.util.List<String> getRunEvents() {
        return new java.util.ArrayList<>(runEvents);
    }

    /** Runs an event without parameters. */
    public void run(String event) {
        run(event, null);
    }

    /** The top state's name. */
    public String getTopState() {
        return topState;
    }
}
