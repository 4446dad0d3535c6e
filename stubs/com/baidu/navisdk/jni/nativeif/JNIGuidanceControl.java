// Stand-in for the navigation SDK's guidance-engine control (jni.nativeif): hands out the route info the engine side has set (first guide, remaining route; route info by type from the route guider); HD lane data; none until set; the yellow bar message at the start of guidance (none until set).
package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;

public final class JNIGuidanceControl {
    private static final JNIGuidanceControl INSTANCE = new JNIGuidanceControl();

    private final Bundle firstRouteGuideInfo = new Bundle();
    private final Bundle remainRouteInfo = new Bundle();

    private final java.util.ArrayList<Bundle> highPrecisionData = new java.util.ArrayList<>();

    private JNIGuidanceControl() {
    }

    public static JNIGuidanceControl getInstance() {
        return INSTANCE;
    }

    private int viaCnt;

    /** The engine's side: how many via points the guided route still has. */
    public synchronized void setViaCnt(int viaCnt) {
        this.viaCnt = viaCnt;
    }

    /** How many via points the guided route still has (0 until set). */
    public synchronized int getViaCnt() {
        return viaCnt;
    }

    /** The engine's side: the first guide ("resid", road names, distances) of the running guidance. */
    public synchronized void setFirstRouteGuideInfo(Bundle info) {
        firstRouteGuideInfo.clear();
        if (info != null) {
            firstRouteGuideInfo.putAll(info);
        }
    }

    /** The engine's side: the remaining route of the current and the alternative routes. */
    public synchronized void setRemainRouteInfo(Bundle info) {
        remainRouteInfo.clear();
        if (info != null) {
            remainRouteInfo.putAll(info);
        }
    }

    /** Copies the first guide into out; false when the engine has none. */
    public synchronized boolean getFirstRouteGuideInfo(Bundle out) {
        out.putAll(firstRouteGuideInfo);
        return !firstRouteGuideInfo.isEmpty();
    }

    /** The route info of that type, as the route guider holds it (BNRouteGuider.putRouteInfoInUniform); false when none. */
    public boolean getRouteInfoInUniform(int type, int subType, Bundle out) {
        return BNRouteGuider.getInstance().getRouteInfoInUniform(type, out);
    }

    public synchronized boolean getRemainRouteInfo(Bundle out) {
        out.putAll(remainRouteInfo);
        return !remainRouteInfo.isEmpty();
    }

    /** A remaining time in seconds as the car page shows it: "1小时5分钟", "5分钟" (at least 1 minute). */
    public String getETAInCarPage(int remainTimeS) {
        int minutes = Math.max(1, (remainTimeS + 59) / 60);
        int hours = minutes / 60;
        minutes %= 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }

    /** The engine's side: the high-precision (HD) lane data of the current position. */
    public synchronized void setHighPrecisionDataArray(java.util.List<Bundle> data) {
        highPrecisionData.clear();
        if (data != null) {
            highPrecisionData.addAll(data);
        }
    }

    /** A copy of the HD lane data the engine holds; empty when none. */
    public synchronized java.util.ArrayList<Bundle> getHighPrecisionDataArray() {
        return new java.util.ArrayList<>(highPrecisionData);
    }

    private Bundle notificationYBarMsg = new Bundle();

    /** The engine's side: the yellow bar (notification) message at the start of guidance. */
    public synchronized void setNotificationYBarMsg(Bundle msg) {
        notificationYBarMsg = msg == null ? new Bundle() : msg;
    }

    /** Copies the yellow bar message at the start of guidance into out (empty when there is none); it has no child tips here. */
    public synchronized boolean getNotificationYBarMsg(Bundle out, java.util.List<Bundle> children) {
        out.putAll(notificationYBarMsg);
        return !notificationYBarMsg.isEmpty();
    }

    private int selectRouteIdx;

    /** The engine's side: the index of the route being guided. */
    public synchronized void setSelectRouteIdx(int idx) {
        selectRouteIdx = idx;
    }

    /** The index of the route being guided (0 until set). */
    public synchronized int getSelectRouteIdx() {
        return selectRouteIdx;
    }
}
