// Stand-in for the navigation SDK's route-guide state (ui.routeguide.model): whether the car is on a highway, as the guidance sets it, the fuzzy-guidance text, the page icon id of an engine turn icon and the kind of the running route calculation; whether a route calculation runs, the route plan is ready or a recalculation is awaited, as the route planner's side sets them; a distance in metres as the panel shows it (rounded, number and unit, as text and its turn parts); no high-priority view or tip shows; the guidance's current data bundle (empty until set); whether the no-network tip was shown and whether the exit panel shows (neither until set); whether the guide-follow view shows (no, until set); the multi-map button shows and its states are available; no mode or state hides the buttons; whether the car is yawing (no, until set).
package com.baidu.navisdk.ui.routeguide.model;

public class RouteGuideModel {
    /** The kind of the route calculation running now (17, 18, 19 for the phone-car bind's routes); 0 until set. */
    public static volatile int calcRouteType;

    /** Where the running route plan came from (the SDK's entry code); 0 until set. */
    public static volatile int routePlanEntry;

    private static final RouteGuideModel INSTANCE = new RouteGuideModel();

    private boolean highway;
    private String fuzzyTV = "沿当前道路行驶";
    private boolean routePlanReady;
    private boolean waitingRecalcRoute;
    private volatile boolean calculating;

    public static RouteGuideModel getInstance() {
        return INSTANCE;
    }

    private boolean showFollowView;

    /** Whether the guide-follow (next direction) view shows; false until set. */
    public boolean isShowFollowView() {
        return showFollowView;
    }

    public void setShowFollowView(boolean showFollowView) {
        this.showFollowView = showFollowView;
    }

    public boolean isHighway() {
        return highway;
    }

    public void setHighway(boolean highway) {
        this.highway = highway;
    }

    /** The text the guide panel shows in place of the next road while guidance is fuzzy (position uncertain). */
    public String getFuzzyTV() {
        return fuzzyTV;
    }

    public void setFuzzyTV(String fuzzyTV) {
        this.fuzzyTV = fuzzyTV;
    }

    /** The page's icon id of an engine turn-icon name (RouteGuideParams.gTurnIconName to ProNaviConstant.gTurnIconID); 0 when unknown. */
    public int getIconResId(String iconName) {
        String[] names = com.baidu.navisdk.comapi.routeguide.RouteGuideParams.gTurnIconName;
        int[] ids = com.baidu.navisdk.module.pronavi.constant.ProNaviConstant.gTurnIconID;
        for (int i = 0; i < names.length && i < ids.length; i++) {
            if (names[i].equals(iconName)) {
                return ids[i];
            }
        }
        return 0;
    }

    public boolean getRoutePlanReady() {
        return routePlanReady;
    }

    public void setRoutePlanReady(boolean routePlanReady) {
        this.routePlanReady = routePlanReady;
    }

    public boolean getWaitingRecalcRoute() {
        return waitingRecalcRoute;
    }

    public void setWaitingRecalcRoute(boolean waitingRecalcRoute) {
        this.waitingRecalcRoute = waitingRecalcRoute;
    }

    /** Whether a route calculation runs now; false until set. */
    public boolean isCalculating() {
        return calculating;
    }

    public void setCalculating(boolean calculating) {
        this.calculating = calculating;
    }

    /** A distance as text: "300米", "1.5公里". */
    public String getDistanceText(int meters) {
        return getDistanceValue(meters) + getDistanceUnit(meters);
    }

    /** The part of a turn text before its suffix: the distance text itself; null for none. */
    public String getTurnText(String distanceText) {
        return distanceText == null || distanceText.isEmpty() ? null : distanceText;
    }

    /** The suffix of a turn text: "后" (in 300 m); null for no distance text. */
    public String getTurnSubText(String distanceText) {
        return distanceText == null || distanceText.isEmpty() ? null : "后";
    }

    /** A distance as shown: to 10 m below 1 km, to 100 m above. */
    public int formatDistance(int meters) {
        return meters < 1000 ? Math.max(meters, 0) / 10 * 10 : Math.round(meters / 100f) * 100;
    }

    /** The number part of a distance: "300", "1.5". */
    public String getDistanceValue(int meters) {
        return com.baidu.navisdk.util.common.DistanceFormatter.formatDistance(meters);
    }

    /** The unit of a distance: 米 below 1 km, else 公里. */
    public String getDistanceUnit(int meters) {
        return meters < 1000 ? "米" : "公里";
    }

    /** A road name as the panel shows it: 无名路 for none. */
    public String formatRoadName(String roadName) {
        return roadName == null || roadName.isEmpty() ? "无名路" : roadName;
    }

    public boolean hasHighPriorityView() {
        return false;
    }

    public boolean hasHighPriorityTips() {
        return false;
    }

    private android.os.Bundle naviBundle = new android.os.Bundle();

    /** The guidance's current data bundle (empty until set). */
    public synchronized android.os.Bundle getNaviBundle() {
        return naviBundle;
    }

    public synchronized void setNaviBundle(android.os.Bundle bundle) {
        naviBundle = bundle == null ? new android.os.Bundle() : bundle;
    }

    /** Whether the no-network tip has been shown since the guidance began. */
    public static volatile boolean noNetworkTipFlag = false;

    /** Whether the exit (highway exit) panel shows; it does not until set. */
    private boolean showExitPanel;

    public synchronized boolean isShowExitPanel() {
        return showExitPanel;
    }

    public synchronized void setShowExitPanel(boolean show) {
        showExitPanel = show;
    }

    /** Whether the multi-map button is hidden: no. */
    public boolean isHideMultiMapBtn() {
        return false;
    }

    /** Whether the multi-map states are unavailable: no. */
    public boolean isMultiMapUnavailable() {
        return false;
    }

    /** Whether the page is in a mode that hides its buttons: no. */
    public boolean isButtonHiddenMode() {
        return false;
    }

    /** Whether the page is in a state that hides its buttons: no. */
    public boolean isButtonHiddenState() {
        return false;
    }

    private volatile boolean yawing;

    /** Whether the car has left the route (yawing); no until set. */
    public boolean isYawing() {
        return yawing;
    }

    public void setYawing(boolean yawing) {
        this.yawing = yawing;
    }
}
