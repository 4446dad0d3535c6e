// Stand-in for the navigation SDK's route-guide view control: the map's width (the display's, until the page sets it), the landscape side panel's width and the enlarged junction view's height (0 while none shows); the screen orientation of the SDK's context; new notifications of a type; whether the local-limit panel shows (false until set); the guidance panel's hidden or restored mode and the views' visibility as last asked; whether the guidance enters with its animation (no until set); the yaw animation, yawing state and yaw-failure panel as the page sets them; whether guidance is fuzzy or VDR-fuzzy (no, until set); the page's view groups by id; new confirm and common notifications of a type; whether the SDK's context is in portrait.
package com.baidu.navisdk.ui.routeguide.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.ui.routeguide.RouteGuideManager;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.NotificationSubview;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.OperableNotificationView;
import com.baidu.navisdk.util.jar.JarUtils;

public class RGControlManager {
    private static final RGControlManager INSTANCE = new RGControlManager();

    private int mapWidth = -1;
    private int landscapeMoveWidth;
    private int enlargeViewHeight;

    public static RGControlManager getInstance() {
        return INSTANCE;
    }

    public int getMapWidth() {
        return mapWidth >= 0 ? mapWidth : JarUtils.getResources().getDisplayMetrics().widthPixels;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }

    public int getLandscapeMoveWidth() {
        return landscapeMoveWidth;
    }

    public void setLandscapeMoveWidth(int landscapeMoveWidth) {
        this.landscapeMoveWidth = landscapeMoveWidth;
    }

    public int getEnlargeViewHeight() {
        return enlargeViewHeight;
    }

    public void setEnlargeViewHeight(int enlargeViewHeight) {
        this.enlargeViewHeight = enlargeViewHeight;
    }

    /** The orientation of the SDK's context (Configuration.ORIENTATION_*). */
    public int getOrientation() {
        return JarUtils.getResources().getConfiguration().orientation;
    }

    /** The view group with this id in the guidance page's activity; null without a page or such a group. */
    public ViewGroup getViewGroup(int id) {
        RGUiContext pageContext = RouteGuideManager.getInstance().getPageContext();
        Activity activity = pageContext == null ? null : pageContext.getActivity();
        View view = activity == null ? null : activity.findViewById(id);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    public boolean localLimitPanelShow = false;

    /** A new operable notification (banner with buttons) of the type, shown by its show(). */
    public OperableNotificationView newOperableNotification(int type) {
        return new OperableNotificationView(type);
    }

    /** A new common notification of the type, shown by its show(). */
    public NotificationSubview newNotification(int type) {
        return new NotificationSubview(type);
    }

    private boolean panelHidden;
    private boolean viewsVisible = true;

    public void hidePanel() {
        panelHidden = true;
    }

    /** Restores the guidance mode after browsing: the panel shows again. */
    public void restoreMode() {
        panelHidden = false;
    }

    public boolean isPanelHidden() {
        return panelHidden;
    }

    public void updateViewVisibility(boolean visible) {
        viewsVisible = visible;
    }

    public boolean isViewsVisible() {
        return viewsVisible;
    }

    private boolean showEnterAnim;

    public void setShowEnterAnim(boolean show) {
        showEnterAnim = show;
    }

    public boolean isShowEnterAnim() {
        return showEnterAnim;
    }

    private boolean yawAnimShowing;
    private boolean yawingState;
    private boolean yawFailPanelShowing;

    /** Whether the yaw animation shows (no, until set). */
    public boolean isYawAnimShowing() {
        return yawAnimShowing;
    }

    public void setYawAnimShowing(boolean yawAnimShowing) {
        this.yawAnimShowing = yawAnimShowing;
    }

    public void updateYawingState(boolean yawing) {
        yawingState = yawing;
    }

    public boolean isYawingState() {
        return yawingState;
    }

    public void showYawFailPanel(boolean show) {
        yawFailPanelShowing = show;
    }

    public boolean isYawFailPanelShowing() {
        return yawFailPanelShowing;
    }

    private boolean fuzzyMode;
    private boolean vdrFuzzyMode;

    /** Whether guidance is fuzzy (position uncertain); no, until the guidance sets it. */
    public boolean isFuzzyMode() {
        return fuzzyMode;
    }

    public void setFuzzyMode(boolean fuzzyMode) {
        this.fuzzyMode = fuzzyMode;
    }

    /** Whether guidance is fuzzy on dead reckoning (VDR); no, until set. */
    public boolean isVdrFuzzyMode() {
        return vdrFuzzyMode;
    }

    public void setVdrFuzzyMode(boolean vdrFuzzyMode) {
        this.vdrFuzzyMode = vdrFuzzyMode;
    }

    private int viaRouteRefreshes;

    /** Refreshes the route after its via points changed (counted; the route planner re-plans on its own here). */
    public synchronized void refreshViaRoute() {
        viaRouteRefreshes++;
    }

    public synchronized int getViaRouteRefreshes() {
        return viaRouteRefreshes;
    }

    /** Whether the SDK's context is in portrait. */
    public boolean isOrientationPortrait() {
        return getOrientation() == android.content.res.Configuration.ORIENTATION_PORTRAIT;
    }

    /** A new confirm notification (banner with confirm and cancel buttons) of the type, shown by its show(). */
    public OperableNotificationView createConfirmNotification(int type) {
        return new OperableNotificationView(type);
    }

    /** A new common notification of the type, shown by its show(). */
    public NotificationSubview createCommonNotification(int type) {
        return new NotificationSubview(type);
    }
}
