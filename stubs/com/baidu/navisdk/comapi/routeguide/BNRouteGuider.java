// Stand-in for the navigation SDK's route guider (native guidance engine): hands route-guide messages it is given to the handlers registered for their ids, and the engine's route info by type; no ACE A/B experiment (tag 0).
package com.baidu.navisdk.comapi.routeguide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    private final Map<Handler, int[]> handlers = new LinkedHashMap<>();

    private BNRouteGuider() {
    }

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public int getAceabTag() {
        return 0;
    }

    /** The guidance engine's route info of that type (see JNIGuidanceControl); false when it has none. */
    public boolean getRouteInfoInUniform(int type, Bundle out) {
        return JNIGuidanceControl.getInstance().getRouteInfoInUniform(type, 0, out);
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
}
