// Stand-in for the navigation SDK's route guider (native guidance engine): hands route-guide messages it is given to the handlers registered for their ids; no ACE A/B experiment (tag 0); keeps the demo guidance's speed and whether guidance is paused.
package com.baidu.navisdk.comapi.routeguide;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    private final Map<Handler, int[]> handlers = new LinkedHashMap<>();

    private int routeDemoSpeed = 1;
    private boolean paused;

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
}
