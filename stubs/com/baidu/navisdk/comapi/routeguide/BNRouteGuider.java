// Stand-in for the navigation SDK's route guider (native guidance engine): hands route-guide messages it is given to the handlers registered for their ids and guidance events to the route-guide listeners; answers route-info queries by type from the data the engine side put (none: an empty bundle); keeps the demo guidance's speed and whether guidance is paused; no ACE A/B experiment (tag 0); keeps the J-mode and the map-browse status it is told; no crossroads green wave until set.
package com.baidu.navisdk.comapi.routeguide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    private final Map<Handler, int[]> handlers = new LinkedHashMap<>();

    private int routeDemoSpeed = 1;
    private boolean paused;
    private boolean browseStatus;
    private final List<RouteGuideListener> routeGuideListeners = new ArrayList<>();

    private final Map<Integer, Bundle> routeInfo = new java.util.HashMap<>();

    private BNRouteGuider() {
    }

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public int getAceabTag() {
        return 0;
    }

    public void addRouteGuideMsgHandler(int[] msgIds, Handler handler) {
        synchronized (handlers) {
            handlers.put(handler, msgIds == null ? new int[0] : msgIds.clone());
        }
    }

    public void removeRouteGuideMsgHandler(Handler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /** The engine's side: a route-guide message goes to each handler registered for its id. */
    public void sendRouteGuideMsg(int what, int arg1, int arg2, Object obj) {
        List<Handler> targets = new ArrayList<>();
        synchronized (handlers) {
            for (Map.Entry<Handler, int[]> entry : handlers.entrySet()) {
                for (int id : entry.getValue()) {
                    if (id == what) {
                        targets.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        for (Handler handler : targets) {
            Message.obtain(handler, what, arg1, arg2, obj).sendToTarget();
        }
    }

    public void setRouteDemoSpeed(int speed) {
        routeDemoSpeed = speed;
    }

    public int getRouteDemoSpeed() {
        return routeDemoSpeed;
    }

    public void pauseRouteGuide() {
        paused = true;
    }

    public void resumeRouteGuide() {
        paused = false;
    }

    public boolean isRouteGuidePaused() {
        return paused;
    }

    public void addRouteGuideListener(RouteGuideListener listener) {
        synchronized (routeGuideListeners) {
            if (listener != null && !routeGuideListeners.contains(listener)) {
                routeGuideListeners.add(listener);
            }
        }
    }

    public void removeRouteGuideListener(RouteGuideListener listener) {
        synchronized (routeGuideListeners) {
            routeGuideListeners.remove(listener);
        }
    }

    /** The engine's side: a guidance event (one callback, e.g. l -> l.onArriveDest(msg)) goes to every route-guide listener. */
    public void notifyRouteGuideListeners(Consumer<RouteGuideListener> event) {
        List<RouteGuideListener> targets;
        synchronized (routeGuideListeners) {
            targets = new ArrayList<>(routeGuideListeners);
        }
        for (RouteGuideListener listener : targets) {
            event.accept(listener);
        }
    }

    /** Fills out with the route info of the given type; false when the engine has none. */
    public boolean getRouteInfoInUniform(int type, Bundle out) {
        Bundle info;
        synchronized (routeInfo) {
            info = routeInfo.get(type);
        }
        if (info == null) {
            return false;
        }
        out.putAll(info);
        return true;
    }

    /** The engine's side: the route info it answers for a type from now on. */
    public void putRouteInfoInUniform(int type, Bundle info) {
        synchronized (routeInfo) {
            routeInfo.put(type, info);
        }
    }

    private volatile String jMode = "";

    /** Tells the engine the J-mode (virtual-human voice, TTS on, style and call); kept as "human,tts,style,call". */
    public void setJMode(boolean virtualHuman, boolean ttsOpen, int jStyle, String jCall) {
        jMode = virtualHuman + "," + ttsOpen + "," + jStyle + "," + jCall;
    }

    public String getJMode() {
        return jMode;
    }

    /** Whether the driver is browsing the map (the guidance view no longer follows the car). */
    public void setBrowseStatus(boolean browseStatus) {
        this.browseStatus = browseStatus;
    }

    public boolean isBrowseStatus() {
        return browseStatus;
    }

    private volatile boolean crossRoadGreenWave;

    /** Whether the car is in a crossroads green wave the engine reports; no until set. */
    public boolean isCrossRoadGreenWave() {
        return crossRoadGreenWave;
    }

    public void setCrossRoadGreenWave(boolean greenWave) {
        crossRoadGreenWave = greenWave;
    }

    private final Bundle drivingInfo = new Bundle();
    private boolean naviQuit;

    /** The engine's side: what has been driven so far ("distance" in metres, "time" in seconds, longs). */
    public synchronized void setRouteDrivingInfo(Bundle info) {
        drivingInfo.clear();
        if (info != null) {
            drivingInfo.putAll(info);
        }
    }

    /** Copies what has been driven into out; false when the engine has nothing. */
    public synchronized boolean getRouteDrivingInfo(Bundle out) {
        out.putAll(drivingInfo);
        return !drivingInfo.isEmpty();
    }

    /** Ends the guidance. */
    public synchronized void quitNavi() {
        naviQuit = true;
    }

    public synchronized boolean isNaviQuit() {
        return naviQuit;
    }
}
