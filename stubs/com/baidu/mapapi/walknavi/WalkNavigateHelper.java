// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi): the entry point of walking navigation.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.os.Message;

import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.platform.comapi.walknavi.NaviGuideEngine;

/**
 * Walking navigation over the plain guidance engine (straight route, GPS-driven progress). Every
 * listener is called on the main looper, after the call that caused it has returned.
 */
public class WalkNavigateHelper extends NaviGuideEngine {
    /** About 4 km/h. */
    private static final double WALKING_SPEED_MPS = 1.1;
    /** Navigation modes: guidance drawn in 3D, or as a flat 2D map. */
    public static final int NAVI_MODE_3D = 0;
    public static final int NAVI_MODE_2D = 1;
    private static WalkNavigateHelper instance;

    /**
     * The option is stored here but nothing in this stub reads it, so it changes nothing on
     * screen, while the SDK applies these switches to its guidance page.
     */
    private WalkNaviDisplayOption displayOption = new WalkNaviDisplayOption();
    private IWNaviStatusListener statusListener;
    private IWRouteGuidanceListener guidanceListener;
    private IWTTSPlayer ttsPlayer;

    private WalkNavigateHelper() {
        super(WALKING_SPEED_MPS);
    }

    public static synchronized WalkNavigateHelper getInstance() {
        if (instance == null) {
            instance = new WalkNavigateHelper();
        }
        return instance;
    }

    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) {
        if (option != null) {
            displayOption = option;
        }
    }

    public void initNaviEngine(Activity activity, IWEngineInitListener listener) {
        boolean ok = initEngine(activity);
        if (listener != null) {
            mainHandler.post(ok ? listener::engineInitSuccess : listener::engineInitFail);
        }
    }

    /** Plans a route between the launch parameter's start and end nodes. */
    public void routePlanWithRouteNode(WalkNaviLaunchParam param, IWRoutePlanListener listener) {
        LatLng from = param == null ? null : locationOf(param.getStartNodeInfo());
        LatLng to = param == null ? null : locationOf(param.getEndNodeInfo());
        WalkRoutePlanError error = null;
        // Both failures are settled at once from the engine state and the two node locations,
        // before any callback runs; the SDK plans the route through its online route service
        // instead.
        if (!isEngineReady()) {
            error = WalkRoutePlanError.ENGINE_NOT_INIT;
        } else if (!planRoute(from, to)) {
            error = WalkRoutePlanError.NODE_INVALID;
        }
        if (listener == null) {
            return;
        }
        final WalkRoutePlanError result = error;
        mainHandler.post(() -> {
            listener.onRoutePlanStart();
            if (result == null) {
                listener.onRoutePlanSuccess();
            } else {
                listener.onRoutePlanFail(result);
            }
        });
    }

    /** Starts guidance along the planned route; false when no route is planned. */
    public boolean startWalkNavi(Activity activity) {
        return startGuidance(activity);
    }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        statusListener = listener;
    }

    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) {
        guidanceListener = listener;
    }

    public void setTTsPlayer(IWTTSPlayer player) {
        ttsPlayer = player;
    }

    private static LatLng locationOf(WalkRouteNodeInfo node) {
        return node == null ? null : node.getLocation();
    }

    @Override
    protected void reportGuideKind(RouteGuideKind kind) {
        if (guidanceListener != null) guidanceListener.onRouteGuideKind(kind);
    }

    @Override
    protected void reportGuideText(CharSequence text, CharSequence subText) {
        if (guidanceListener != null) guidanceListener.onRoadGuideTextUpdate(text, subText);
    }

    @Override
    protected void reportRemain(CharSequence distance, CharSequence time) {
        if (guidanceListener != null) {
            guidanceListener.onRemainDistanceUpdate(distance);
            guidanceListener.onRemainTimeUpdate(time);
        }
    }

    @Override
    protected void reportLocationUpdate() {
        if (guidanceListener != null) guidanceListener.onNaviLocationUpdate();
    }

    @Override
    protected void reportGpsStatus(CharSequence text) {
        if (guidanceListener != null) guidanceListener.onGpsStatusChange(text, null);
    }

    @Override
    protected void reportFarAway(CharSequence text) {
        if (guidanceListener != null) {
            guidanceListener.onRouteFarAway(text, null);
            guidanceListener.onVibrate();
        }
    }

    @Override
    protected void reportReRouteComplete() {
        if (guidanceListener != null) guidanceListener.onReRouteComplete();
    }

    @Override
    protected void reportArrive() {
        if (guidanceListener != null) {
            guidanceListener.onArriveDest();
            guidanceListener.onFinalEnd(Message.obtain());
        }
    }

    @Override
    protected void reportExit() {
        if (statusListener != null) statusListener.onNaviExit();
    }

    @Override
    protected int playWithPlayer(String text) {
        return ttsPlayer == null ? -1 : ttsPlayer.playTTSText(text, false);
    }
}
