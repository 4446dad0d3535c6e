// Stand-in for the navigation SDK's route-guide page owner (ui.routeguide): its route-guide entry (onCreate(activity, model) builds the guidance page for the navigator model in the activity, as the SDK does once its key check has passed, in a page view that holds the SDK page layout's containers the components' views go in (plain FrameLayouts by id; the landscape bucket below the guide panel a BNViewPriorityBucket, the J-mode speed view a BNLottieSpeedView, and over them a column where the SDK's notices show), and the page follows the activity's lifecycle, the guidance-state machine in NaviReady from its opening, SimpleGuide from the engine's first guide message (4100) on, until the page is destroyed; the engine's route-guide messages reach the page's services and components through BNRouteGuider), the running page and its UI context and route-guide context (its service centre), the voice bar's default text, the route-calculation flags, the map mode (car-up 3D unless set), whether guidance has begun (the engine's first guide message since the page opened), the guidance progress, the destination POIs, the host's navigation controller (none) and whether the TTS speaks with the virtual human (no) and whether the last yaw reroute failed, as the page and the route planner set them; whether a page runs (and so the float view may show) and the map-mode handler that enters the guidance-state machine's cached map state; the route preference the guidance was planned with (1 until set) and the service-area controller (no service-area panel shows here); the notification controller (the voice-switch notice); the multi-map states are not forbidden; the running page's logic context; whether the page was opened for a car machine's screen (iCar, as its model says), whether the guidance restores a recorded trajectory (no) and the guided route's id (none until set).
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel;
import com.baidu.navisdk.pronavi.page.RGAbsPage;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.pronavi.widget.BNLottieSpeedView;
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket;

public class RouteGuideManager {
    private static final RouteGuideManager INSTANCE = new RouteGuideManager();

    private final RouteGuideContext context = new RouteGuideContext();
    private RGUiContext pageContext;
    private String defaultText;
    private volatile int mapMode = 1;
    private volatile boolean hasCalcRoute;
    private volatile boolean hasCallCheckOtherRoute;

    public static RouteGuideManager getInstance() {
        return INSTANCE;
    }

    private RGAbsPage page;

    /**
     * The route-guide entry: builds the guidance page (its logic frame, then the UI frame for the
     * model's vehicle type) in activity and gives the view that holds the page's UI, for the activity to
     * show. The page then starts, resumes, pauses, stops and is destroyed with the activity (a
     * LifecycleOwner); while it runs, getPage() and getPageContext() give it and its main UI context.
     */
    public View onCreate(Activity activity, BNavigatorModel model) {
        iCarMode = model != null && model.isICar();
        naviBegin = false;
        // the engine's first guide (simple guide info) begins the guidance; registered ahead of the page's handlers
        android.os.Handler firstGuide = new android.os.Handler(android.os.Looper.getMainLooper(), msg -> {
            if (!naviBegin) {
                naviBegin = true;
                com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM fsm = com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM.getInstance();
                if (fsm.isTopState("NaviReady")) fsm.setTopState("SimpleGuide");
            }
            return true;
        });
        com.baidu.navisdk.comapi.routeguide.BNRouteGuider.getInstance().addRouteGuideMsgHandler(new int[]{4100}, firstGuide);
        FrameLayout container = new FrameLayout(activity);
        addPageContainers(container);
        android.widget.LinearLayout notices = new android.widget.LinearLayout(activity);
        notices.setOrientation(android.widget.LinearLayout.VERTICAL);
        // raised, so the notices stay over the views the page's modules add to the page after it
        notices.setElevation(1f);
        container.addView(notices, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        noticeView = notices;
        RGDefaultPage newPage = new RGDefaultPage(model, container);
        page = newPage;
        newPage.onCreate(activity, null);
        pageContext = newPage.getMainUiContext();
        newPage.onCreateView(activity, null, null);
        // ready to guide until the engine's first guide
        com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM.getInstance().setTopState("NaviReady");
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    newPage.onStart();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    newPage.onResume();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    newPage.onPause();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    newPage.onStop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    newPage.onDestroy();
                    com.baidu.navisdk.comapi.routeguide.BNRouteGuider.getInstance().removeRouteGuideMsgHandler(firstGuide);
                    if (page == newPage) {
                        page = null;
                        pageContext = null;
                        noticeView = null;
                        naviBegin = false;
                        com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM.getInstance().setTopState(null);
                    }
                }
            });
        }
        return container;
    }

    /**
     * The SDK page layout's containers the components' views go in (by containerId() or a look-up in
     * the page's view): plain FrameLayouts by id; the landscape bucket below the guide panel is a
     * BNViewPriorityBucket and the J-mode speed view a BNLottieSpeedView, as their components read them.
     * They are placed apart: the guide panels, the lane line, the current road, the bucket and the speed
     * in a column from the page's top; the multi-route tabs, the charge list, the bottom bar and the iCar
     * bottom fixed buttons in a column at its foot; the iCar fragment container and its mask over the page.
     */
    private static void addPageContainers(FrameLayout pageView) {
        android.content.Context context = pageView.getContext();
        android.widget.LinearLayout top = column(context);
        for (int id : new int[]{R.id.bn_rg_top_guide_parent_layout, R.id.bnav_rg_2d_panel,
                R.id.bn_rg_main_guide_car_container, R.id.bnav_icar_lane_container,
                R.id.bnav_rg_cur_road_name_container}) {
            addRow(top, new FrameLayout(context), id);
        }
        addRow(top, new BNViewPriorityBucket(context), R.id.nsdk_rg_land_guide_below_bucket);
        addRow(top, new BNLottieSpeedView(context), R.id.bnav_rg_speed_layout);
        pageView.addView(top, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP));
        android.widget.LinearLayout foot = column(context);
        for (int id : new int[]{R.id.bnav_3tab_container, R.id.navi_rg_new_energy_charge_list_layout,
                R.id.bn_rg_bottombar_new_ll, R.id.bnav_icar_bottom_fixed_btn_container}) {
            addRow(foot, new FrameLayout(context), id);
        }
        pageView.addView(foot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        for (int id : new int[]{R.id.bnav_fragment_container_mask_layer, R.id.bnav_fragment_container}) {
            FrameLayout container = new FrameLayout(context);
            container.setId(id);
            pageView.addView(container);
        }
    }

    private static android.widget.LinearLayout column(android.content.Context context) {
        android.widget.LinearLayout column = new android.widget.LinearLayout(context);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        return column;
    }

    private static void addRow(android.widget.LinearLayout column, View container, int id) {
        container.setId(id);
        column.addView(container, new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private volatile boolean iCarMode;

    private android.view.ViewGroup noticeView;

    /** Where the SDK's notices show over the running page (a column at its foot, below the guide panel's place); null while no page runs. */
    public android.view.ViewGroup getNoticeView() {
        return noticeView;
    }

    /** Whether the running page shows on a car machine's screen (its model's iCar flag); false while none runs. */
    public boolean isICarMode() {
        return page != null && iCarMode;
    }

    /** Whether the guidance replays a recorded trajectory: never here. */
    public boolean isTrajectoryRestoreGuide() {
        return false;
    }

    private volatile String routeId;

    /** The guided route's id; null until the route planner's side sets it. */
    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /** The guidance-state machine's top state changed: the running page's main UI frame's modules leave from and enter to. */
    public void onStateChanged(String from, String to) {
        RGAbsPage running = page;
        com.baidu.navisdk.uiframe.ModularUiFrame<?> frame = running == null ? null : running.getMainUiFrame();
        com.baidu.navisdk.uiframe.UiModuleGroup<?> group = frame == null ? null : frame.getModuleGroup();
        if (group != null) {
            group.onExitFSM(from, to, null);
            group.onEnterFSM(from, to, null);
        }
    }

    /** The running guidance page; null while none runs. */
    public RGAbsPage getPage() {
        return page;
    }

    /** Null while no route-guide page runs. */
    public RGUiContext getPageContext() {
        return pageContext;
    }

    public void setPageContext(RGUiContext pageContext) {
        this.pageContext = pageContext;
    }

    /** The text the voice bar shows under a voice state; null until the page sets one. */
    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    /** Whether the guidance's route has been calculated; set by the route planner's side. */
    public boolean hasCalcRoute() {
        return hasCalcRoute;
    }

    public void setHasCalcRoute(boolean hasCalcRoute) {
        this.hasCalcRoute = hasCalcRoute;
    }

    /** Whether the guidance has asked the engine to check other routes; set by the route planner's side. */
    public boolean hasCallCheckOtherRoute() {
        return hasCallCheckOtherRoute;
    }

    public void setHasCallCheckOtherRoute(boolean hasCallCheckOtherRoute) {
        this.hasCallCheckOtherRoute = hasCallCheckOtherRoute;
    }

    /** The guidance map's mode: 1 car-up 3D (the default), 2 north-up 2D. */
    public int getMapMode() {
        return mapMode;
    }

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    /** The page's route-guide context (its service centre). */
    public RouteGuideContext getContext() {
        return context;
    }

    private final ProgressHelper progressHelper = new ProgressHelper();
    private final DestPoiHolder destPoiHolder = new DestPoiHolder();
    private NaviCenterController naviCenterController;
    private volatile boolean refreshRoutePrepared;

    private volatile boolean naviBegin;

    /** Whether guidance has begun: the engine's first guide message (4100) since the page opened. */
    public boolean isNaviBegin() {
        return naviBegin;
    }

    public void setNaviBegin(boolean naviBegin) {
        this.naviBegin = naviBegin;
    }

    public void prepareRefreshRoute() {
        refreshRoutePrepared = true;
    }

    public boolean isRefreshRoutePrepared() {
        return refreshRoutePrepared;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public DestPoiHolder getDestPoiHolder() {
        return destPoiHolder;
    }

    /** The host's navigation controller; null while the host sets none. */
    public NaviCenterController getNaviCenterController() {
        return naviCenterController;
    }

    public void setNaviCenterController(NaviCenterController naviCenterController) {
        this.naviCenterController = naviCenterController;
    }

    /** The guidance progress along the route, in percent. */
    public static class ProgressHelper {
        private volatile int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /** The destination's main and parking POIs. */
    public static class DestPoiHolder {
        private volatile Object mainPoi;
        private volatile Object parkPoi;

        public Object getMainPoi() { return mainPoi; }
        public void setMainPoi(Object mainPoi) { this.mainPoi = mainPoi; }
        public Object getParkPoi() { return parkPoi; }
        public void setParkPoi(Object parkPoi) { this.parkPoi = parkPoi; }
    }

    public interface NaviCenterController {
        RouteCalcCallback getRouteCalcCallback();

        /** The holder of the car logo's picture; none unless the host gives one. */
        default CarLogoHolder getCarLogoHolder() {
            return null;
        }
    }

    /** Holds the picture the map draws as the car logo. */
    public interface CarLogoHolder {
        void setBitmap(Bitmap bitmap);

        /** Back to the default car logo. */
        void clear();
    }

    /** The host's hook before a route calculation: may edit the extras and remap the entry. */
    public interface RouteCalcCallback {
        void onBeforeCalcRoute(android.os.Bundle extras, int entry);

        int getCalcEntry(int entry);
    }

    private volatile boolean ttsVirtualHumanMode;

    /** Whether the TTS speaks with the virtual human's voice; false until set. */
    public boolean isTTSVirtualHumanMode() {
        return ttsVirtualHumanMode;
    }

    public void setTTSVirtualHumanMode(boolean ttsVirtualHumanMode) {
        this.ttsVirtualHumanMode = ttsVirtualHumanMode;
    }

    private boolean yawFailed;

    public boolean isYawFailed() {
        return yawFailed;
    }

    public void setYawFailed(boolean yawFailed) {
        this.yawFailed = yawFailed;
    }

    /** The reroute after a yaw succeeded: the yaw failure is over. */
    public void onYawSuccess() {
        yawFailed = false;
    }

    private final MapModeHandler mapModeHandler = new MapModeHandler();

    public MapModeHandler getMapModeHandler() {
        return mapModeHandler;
    }

    /** Enters the map state cached in the guidance-state machine (its back map state), then forgets it. */
    public static class MapModeHandler {
        public void applyCachedMapState() {
            com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM fsm = com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM.getInstance();
            String state = fsm.getCachedBackMapState();
            if (state != null) {
                fsm.setTopState(state);
                fsm.cacheBackMapState(null);
            }
        }
    }

    /** Whether a route-guide page runs (its UI context is set). */
    public static boolean isNaviRunning() {
        return INSTANCE.pageContext != null;
    }

    /** Whether the guidance float view may show; it may while a page runs. */
    public boolean canShowFloatView() {
        return pageContext != null;
    }

    private final RoutePreferenceModel routePreferenceModel = new RoutePreferenceModel();
    private final ServiceAreaController serviceAreaController = new ServiceAreaController();

    public RoutePreferenceModel getRoutePreferenceModel() {
        return routePreferenceModel;
    }

    public ServiceAreaController getServiceAreaController() {
        return serviceAreaController;
    }

    /** The route preference the guidance's route was planned with. */
    public static class RoutePreferenceModel {
        private volatile int preference = 1;

        public int getPreference() {
            return preference;
        }

        public void setPreference(int preference) {
            this.preference = preference;
        }

        public boolean isPreferenceChanged(int current) {
            return current != preference;
        }
    }

    public static class ServiceAreaController {
        /** The service-area panel while it shows; none shows here. */
        public ServiceAreaPanel getServiceAreaPanel() {
            return null;
        }
    }

    public interface ServiceAreaPanel {
        boolean isShowing();
    }

    private final NotificationController notificationController = new NotificationController();

    public NotificationController getNotificationController() {
        return notificationController;
    }

    /** The guidance's notifications the manager shows itself: how many times the voice-switch notice was shown. */
    public static class NotificationController {
        private int ttsSwitchNotifications;

        public synchronized void showTtsSwitchNotification() {
            ttsSwitchNotifications++;
        }

        public synchronized int getTtsSwitchNotifications() {
            return ttsSwitchNotifications;
        }
    }

    /** Whether the route calculation succeeded: as hasCalcRoute(). */
    public boolean hasCalcRouteOk() {
        return hasCalcRoute();
    }

    private final VoiceController voiceController = new VoiceController();

    public VoiceController getVoiceController() {
        return voiceController;
    }

    /** The guidance voice: paused until a time (uptime millis), as asked. */
    public static class VoiceController {
        private long pausedUntil;

        public void pauseFor(long millis) {
            pausedUntil = android.os.SystemClock.uptimeMillis() + millis;
        }

        public boolean isPaused() {
            return android.os.SystemClock.uptimeMillis() < pausedUntil;
        }
    }

    /** Whether the page forbids the multi-map states: no. */
    public boolean isMultiMapForbidden() {
        return false;
    }

    /** The open page's logic context (null while no page with a logic frame is open). */
    public com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext getLogicContext() {
        RGUiContext page = getPageContext();
        com.baidu.navisdk.logicframe.LogicFrame<?> frame = page == null ? null : page.getLogicFrame();
        return frame == null ? null : (com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext) frame.getContext();
    }

    private int enlargeMapHides;

    /** Hides the enlarged road map (counted; no map view here). */
    public synchronized void hideEnlargeMap() {
        enlargeMapHides++;
    }

    public synchronized int getEnlargeMapHides() {
        return enlargeMapHides;
    }

    /** The open page's logic frame (null while no page with a logic frame is open). */
    public PageLogicFrame getLogicFrame() {
        RGUiContext page = getPageContext();
        com.baidu.navisdk.logicframe.LogicFrame<?> frame = page == null ? null : page.getLogicFrame();
        return frame == null ? null : new PageLogicFrame(frame);
    }

    /** The page's logic frame as the SDK hands it out: its functions by name. */
    public static final class PageLogicFrame {
        private final com.baidu.navisdk.logicframe.LogicFrame<?> frame;

        PageLogicFrame(com.baidu.navisdk.logicframe.LogicFrame<?> frame) {
            this.frame = frame;
        }

        public com.baidu.navisdk.logicframe.LogicFunc<?> getFunc(String name) {
            return frame.getFunc(name);
        }
    }

    public com.baidu.navisdk.ui.routeguide.control.RGPanelController getPanelController() {
        return com.baidu.navisdk.ui.routeguide.control.RGPanelController.getInstance();
    }
}
