// Stand-in for the navigation SDK's UGC (traffic-event report) view controller of the guidance page: the report menu and an event's details menu are plain views put into the given container, shown until hidden, backed out of or destroyed; the static UGC parameter config and detail-view flag as set; activity results and traffic-light events it is handed are kept. No report is sent from here.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RGMMUgcViewController {
    private static boolean ugcDetailViewIsShow;
    private static boolean paramConfigInited;
    private static int resets;

    private View reportView;
    private View eventDetailsView;
    private int comeFrom;
    private boolean fromSetting;
    private String eventUid;
    private boolean paused;
    private final List<Integer> activityResults = new ArrayList<>();
    private final List<Integer> trafficLightEvents = new ArrayList<>();

    public static void setUgcDetailViewIsShow(boolean show) {
        ugcDetailViewIsShow = show;
    }

    public static boolean isUgcDetailViewShow() {
        return ugcDetailViewIsShow;
    }

    public static void initUgcParamConfig() {
        paramConfigInited = true;
    }

    public static void uninitUgcParamConfig() {
        paramConfigInited = false;
    }

    public static boolean isUgcParamConfigInited() {
        return paramConfigInited;
    }

    public static void resetUgcState() {
        resets++;
    }

    private static View attach(View view, ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (container != null) {
            container.addView(view);
        }
        return view;
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Opens the report menu in the container (comeFrom: where the report starts; fromSetting: from the settings page). */
    public void showUGCFBackMenu(Object uiContext, ViewGroup container, Context context, int comeFrom, boolean fromSetting) {
        this.comeFrom = comeFrom;
        this.fromSetting = fromSetting;
        if (reportView == null) {
            TextView view = new TextView(context);
            view.setText("ugc report");
            reportView = view;
        }
        attach(reportView, container);
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public boolean isFromSetting() {
        return fromSetting;
    }

    public View getReportView() {
        return reportView;
    }

    public boolean isUgcReportVisible() {
        return reportView != null && reportView.getParent() != null;
    }

    public void hideUgcReport() {
        detach(reportView);
    }

    public void onUgcReportBackPress() {
        detach(reportView);
    }

    public void onUgcReportDestroy() {
        detach(reportView);
        reportView = null;
    }

    /** Opens the details menu of the event uid in the container. */
    public void showBNRCEventDetailsMenu(ViewGroup container, Context context, String uid, Bundle bundle, boolean isOrientationChange) {
        eventUid = uid;
        if (eventDetailsView == null) {
            eventDetailsView = new TextView(context);
        }
        ((TextView) eventDetailsView).setText(uid);
        attach(eventDetailsView, container);
    }

    public String getEventUid() {
        return eventUid;
    }

    public boolean isBNRCEventDetailsMenuVisible() {
        return eventDetailsView != null && eventDetailsView.getParent() != null;
    }

    public void onBNRCEventBackPress() {
        detach(eventDetailsView);
    }

    public void onBNRCEventDestroy() {
        detach(eventDetailsView);
        eventDetailsView = null;
    }

    /** Whether an event verify panel shows: none is opened here. */
    public boolean isEventVerifyPanelVisible() {
        return false;
    }

    /** Takes the views out of their container; they come back on the next show. */
    public void clearViews() {
        detach(reportView);
        detach(eventDetailsView);
    }

    public void onOrientationChanged(ViewGroup container, int orientation) {
    }

    public void disposeCutoutSafetyPadding() {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Whether the request code is one of the event-details page: that page is not opened here. */
    public boolean isUgcDetailActivityResult(int requestCode) {
        return false;
    }

    /** Whether the request code is one of the report page: that page is not opened here. */
    public boolean isUgcReportActivityResult(int requestCode) {
        return false;
    }

    public void onUgcDetailActivityResult(int requestCode, int resultCode, Intent data) {
        activityResults.add(requestCode);
    }

    public void onUgcReportActivityResult(int requestCode, int resultCode, Intent data) {
        activityResults.add(requestCode);
    }

    public void onTrafficLightEvent(Message msg) {
        trafficLightEvents.add(msg.what);
    }

    public List<Integer> getTrafficLightEvents() {
        return trafficLightEvents;
    }
}
