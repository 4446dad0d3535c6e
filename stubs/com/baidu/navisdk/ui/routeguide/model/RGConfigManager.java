// Stand-in for the navigation SDK's guidance behaviour config: route changes are not ignored and dialogs are not kept on a route change (the SDK's defaults; nothing here changes them).
package com.baidu.navisdk.ui.routeguide.model;

public final class RGConfigManager {
    private static final RGConfigManager INSTANCE = new RGConfigManager();

    private RGConfigManager() {
    }

    public static RGConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldIgnoreRouteChange() {
        return false;
    }

    public boolean shouldKeepDialogs() {
        return false;
    }

    /** Whether the host's guidance config is on (off unless the host turns it on). */
    public boolean isEnabled() {
        return false;
    }
}
