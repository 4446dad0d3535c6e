// Stand-in for the navigation SDK's guidance UI state: whether a panel (route detail, settings sheet) is open; none until set.
package com.baidu.navisdk.ui.routeguide.model;

public final class RGStateManager {
    private static final RGStateManager INSTANCE = new RGStateManager();
    private volatile boolean panelShowing;

    private RGStateManager() {
    }

    public static RGStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isPanelShowing() {
        return panelShowing;
    }

    public void setPanelShowing(boolean showing) {
        panelShowing = showing;
    }
}
