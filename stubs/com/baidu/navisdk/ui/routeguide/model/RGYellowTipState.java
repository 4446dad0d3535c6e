// Stand-in for the navigation SDK's yellow-tip state: whether the entry tip (the yellow bar at the start of guidance) shows, and how often it was dismissed.
package com.baidu.navisdk.ui.routeguide.model;

public final class RGYellowTipState {
    private static final RGYellowTipState INSTANCE = new RGYellowTipState();
    private boolean enterTipShowing;
    private int enterTipDismissals;

    private RGYellowTipState() {
    }

    public static RGYellowTipState getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnterTipShowing(boolean showing) {
        enterTipShowing = showing;
    }

    public synchronized boolean isEnterTipShowing() {
        return enterTipShowing;
    }

    public synchronized void dismissEnterTip() {
        enterTipDismissals++;
    }

    public synchronized int getEnterTipDismissals() {
        return enterTipDismissals;
    }

    /** Whether the yellow tip shows (the entry tip). */
    public synchronized boolean isShowing() {
        return enterTipShowing;
    }

    /** Refreshes the showing tip for the route routeIndex; the stand-in's tip has no per-route text. */
    public synchronized void refresh(android.content.Context context, int routeIndex, android.os.Bundle params) {
    }
}
