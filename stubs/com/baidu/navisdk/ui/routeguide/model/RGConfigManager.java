// Stand-in for the navigation SDK's guidance behaviour config: route changes are not ignored dialogs are not kept on a route change and announcements are not in the XiaoDu voice (the SDK's defaults; nothing here changes them).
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

    /** Whether announcements use the XiaoDu voice: no. */
    public boolean isXdTtsEnabled() {
        return false;
    }
}
