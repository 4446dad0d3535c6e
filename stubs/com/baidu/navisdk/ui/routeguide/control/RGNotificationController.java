// Stand-in for the navigation SDK's notification controller: which notifications may show (all, unless a mode's controller says otherwise), whether one is showing, and the queue of those waiting.
package com.baidu.navisdk.ui.routeguide.control;

import java.util.ArrayList;
import java.util.List;

public class RGNotificationController {

    private static RGNotificationController instance = new RGNotificationController();

    private boolean isJMode;
    private boolean notificationShowing;
    private final List<Object> notificationQueue = new ArrayList<>();

    public static RGNotificationController getInstance() {
        return instance;
    }

    /** Makes controller the one getInstance() gives (a mode's own controller). */
    public static void setInstance(RGNotificationController controller) {
        instance = controller;
    }

    public boolean isJMode() {
        return isJMode;
    }

    public void setJMode(boolean jMode) {
        isJMode = jMode;
    }

    public void onEndShowJamReport() {
    }

    public void onPreGetYawingNotificationView() {
    }

    public void onPreGetOfflineToOnLineNotificationView() {
    }

    public boolean isShowOpenPlateLimitYB(int scene) {
        return true;
    }

    public boolean isAllowCommonNotificationShow(int type) {
        return true;
    }

    public boolean isAllowOperableNotificationShow(int type) {
        return true;
    }

    public boolean isAllowCheckboxNotificationShow(int type, boolean allowEnlargeMapShowTogether) {
        return true;
    }

    public boolean isNotificationShowing() {
        return notificationShowing;
    }

    public void setNotificationShowing(boolean showing) {
        notificationShowing = showing;
    }

    /** Hides every shown notification. */
    public void hideAllNotifications() {
        notificationShowing = false;
    }

    public List<Object> getNotificationQueue() {
        return notificationQueue;
    }
}
