// Stand-in for the navigation SDK's route-guide helpers (ui.routeguide.utils): the height of the page's top bar (none in this build: 0), the multi-map navigation switch's map mode (standard, not HD) and the most via points a route may have in the map app (3, as the settings' via count allows); the running page's navigation mode (0 without a page); opening the system's Bluetooth settings; the guide panel is the default one; the device-state mask does not show beside the guide-follow view; a bucket item's name for the log. A guidance state's name and a refresh type's name for the log are their numbers.
package com.baidu.navisdk.ui.routeguide.utils;

public final class RouteGuideUtils {
    private RouteGuideUtils() {
    }

    public static int getTopBarHeight() {
        return 0;
    }

    /** The guidance page's bottom panel (bottom bar) height, the same in full screen and iCar style here. */
    public static int getBottomPanelHeight(boolean fullScreen, boolean iCarStyle) {
        return com.baidu.navisdk.ui.util.ResUtils.getDimensionPixelSize(com.baidu.navisdk.embed.R.dimen.nsdk_rg_bottom_bar_new_eta_height);
    }

    /** The multi-map navigation switch: the map mode in use (MODE_SD or MODE_HD). */
    public static class MultiMapNaviSwitchParams {
        public static final int MODE_SD = 0;
        public static final int MODE_HD = 1;
        public int mode = MODE_SD;
    }

    private static final MultiMapNaviSwitchParams SWITCH_PARAMS = new MultiMapNaviSwitchParams();

    public static MultiMapNaviSwitchParams getMultiMapNaviSwitchParams() {
        return SWITCH_PARAMS;
    }

    public static boolean isHdMode(int mode) {
        return mode == MultiMapNaviSwitchParams.MODE_HD;
    }

    public static int getMaxViaNodeCount() {
        return 3;
    }

    /** Whether the device-state mask may show while the guide-follow view shows: no. */
    public static boolean canShowWithFollowView() {
        return false;
    }

    /** The running page's navigation mode; 0 while no route-guide page runs. */
    public static int getNaviMode() {
        com.baidu.navisdk.pronavi.ui.base.RGUiContext context = com.baidu.navisdk.ui.routeguide.RouteGuideManager.getInstance().getPageContext();
        return context == null ? 0 : context.getNaviMode();
    }

    /** Opens the system's Bluetooth settings. */
    public static void openBluetoothSetting(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
        }
    }

    /** Whether the guide panel is the default (classic) one; it is in this build. */
    public static boolean isDefaultPanel() {
        return true;
    }

    /** The name of a bucket item id, for the log. */
    public static String getBucketItemName(int id) {
        return "item_" + id;
    }

    /** A guidance state's name for the log: its number here. */
    public static String getStateName(int state) {
        return String.valueOf(state);
    }

    /** A refresh type's name for the log: its number here. */
    public static String getDebugName(int type) {
        return String.valueOf(type);
    }

    /** The charge-station list's width in landscape: the landscape left panel's width. */
    public static int getLandscapeListWidth() {
        return com.baidu.navisdk.ui.util.ResUtils.getDimensionPixelSize(com.baidu.navisdk.embed.R.dimen.nsdk_rg_land_left_panel_width_new);
    }

    /** The landscape left panel's width, the same in every screen mode here. */
    public static int getLeftPanelWidth(boolean fullScreen, int screenMode) {
        return getLandscapeListWidth();
    }

    /** The guidance panel's height over the map in landscape: no such panel here. */
    public static int getPanelHeight() {
        return 0;
    }

    /** The most via points a route may have (as getMaxViaNodeCount). */
    public static int getMaxViaCount() {
        return getMaxViaNodeCount();
    }

    /** The width of the page's left block in the split layouts: none here. */
    public static int getLeftBlockWidth() {
        return 0;
    }

    /** The width of the page's right block in the split layouts: none here. */
    public static int getRightBlockWidth() {
        return 0;
    }

    /** A side view's margin in the handler's layout: none in the default layout. */
    public static int getSideMargin(boolean fullScreen, com.baidu.navisdk.pronavi.ui.base.BNBaseViewV2.LayoutHandler handler) {
        return 0;
    }

    /** A panel's top margin (below the top bar, as getTopBarHeight). */
    public static int getTopMargin() {
        return getTopBarHeight();
    }

    public static int getTopMarginLand() {
        return getTopBarHeight();
    }

    /** A panel's width in landscape: the landscape left panel's width. */
    public static int getLandWidth() {
        return getLandscapeListWidth();
    }

    /** Whether the guidance page's activity is in landscape. */
    public static boolean isLandScape() {
        android.app.Activity activity = com.baidu.navisdk.framework.AppContextHolder.getInstance().getActivity();
        return activity != null && activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
}
