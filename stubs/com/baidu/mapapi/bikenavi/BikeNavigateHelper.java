// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi): the entry point of cycling navigation.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.platform.comapi.walknavi.NaviGuideEngine;

/**
 * Cycling navigation over the plain guidance engine (straight route, GPS-driven progress). Every
 * listener is called on the main looper, after the call that caused it has returned.
 */
public class BikeNavigateHelper extends NaviGuideEngine {
    /** About 15 km/h. */
    private static final double RIDING_SPEED_MPS = 4.2;
    private static BikeNavigateHelper instance;

    /**
     * Kept but never read in this stub, so the switches change nothing, unlike the SDK, whose
     * cycling guidance page follows them.
     */
    private BikeNaviDisplayOption displayOption = new BikeNaviDisplayOption();
    private IBNaviStatusListener statusListener;
    private IBRouteGuidanceListener guidanceListener;
    private IBTTSPlayer ttsPlayer;

    private BikeNavigateHelper() {
        super(RIDING_SPEED_MPS);
    }

    public static synchronized BikeNavigateHelper getInstance() {
        if (instance == null) {
            instance = new BikeNavigateHelper();
        }
        return instance;
    }

    public void setBikeNaviDisplayOption(BikeNaviDisplayOption option) {
        if (option != null) {
            displayOption = option;
        }
    }

    public void initNaviEngine(Activity activity, IBEngineInitListener listener) {
        boolean ok = initEngine(activity);
        if (listener != null) {
            mainHandler.post(ok ? listener::engineInitSuccess : listener::engineInitFail);
        }
    }

    /** Plans a route between the launch parameter's start and end nodes. */
    public void routePlanWithRouteNode(BikeNaviLaunchParam param, IBRoutePlanListener listener) {
        LatLng from = param == null ? null : locationOf(param.getStartNodeInfo());
        LatLng to = param == null ? null : locationOf(param.getEndNodeInfo());
        BikeRoutePlanError error = null;
        if (!isEngineReady()) {
            error = BikeRoutePlanError.ENGINE_NOT_INIT;
        } else if (!planRoute(from, to)) {
            error = BikeRoutePlanError.NODE_INVALID;
        }
        if (listener == null) {
            return;
        }
        final BikeRoutePlanError result = error;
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
    public boolean startBikeNavi(Activity activity) {
        return startGuidance(activity);
    }

    public void setBikeNaviStatusListener(IBNaviStatusListener listener) {
        statusListener = listener;
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
        guidanceListener = listener;
    }

    public void setTTsPlayer(IBTTSPlayer player) {
        ttsPlayer = player;
    }

    private static LatLng locationOf(BikeRouteNodeInfo node) {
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
        // The cycling listener has no per-fix callback.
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
        if (guidanceListener != null) guidanceListener.onArriveDest();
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
