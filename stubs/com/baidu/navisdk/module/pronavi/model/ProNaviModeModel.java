// Stand-in for the navigation SDK's professional-navigation mode model: whether the professional guidance mode is on (on unless switched off).
package com.baidu.navisdk.module.pronavi.model;

public final class ProNaviModeModel {
    private static final ProNaviModeModel INSTANCE = new ProNaviModeModel();

    private volatile boolean enabled = true;

    public static ProNaviModeModel getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
