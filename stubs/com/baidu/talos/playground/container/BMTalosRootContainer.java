// Stand-in for the Talos SDK's root container view: a Talos page's view (empty here: no Talos engine runs), holding the listener its events go to, the page's parameters and bundle, the events sent to it and whether it is resumed or destroyed.
package com.baidu.talos.playground.container;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.widget.FrameLayout;

import com.baidu.talos.view.TalosContainerViewInitParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BMTalosRootContainer extends FrameLayout {
    /** A receiver of a Talos page's events. */
    public interface OnEventListener {
    }

    private OnEventListener eventListener;
    private TalosContainerViewInitParams params;
    private Bundle bundle;
    private final List<Pair<String, Map<String, ?>>> events = new ArrayList<>();
    private boolean resumed;
    private boolean destroyed;

    public BMTalosRootContainer(Context context) {
        super(context);
    }

    public BMTalosRootContainer(Context context, TalosContainerViewInitParams params, Bundle bundle) {
        super(context);
        this.params = params;
        this.bundle = bundle;
    }

    public OnEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public TalosContainerViewInitParams getParams() {
        return params;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void receiveEvent(String eventName, Map<String, ?> params) {
        events.add(new Pair<>(eventName, params));
    }

    public List<Pair<String, Map<String, ?>>> getEvents() {
        return new ArrayList<>(events);
    }

    public void onResume(Activity activity, Object params) {
        resumed = true;
    }

    public void onPause(Object params) {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void destroy() {
        destroyed = true;
        resumed = false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
