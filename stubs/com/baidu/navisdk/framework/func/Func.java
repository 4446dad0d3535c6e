// Stand-in for the navigation SDK's functional unit: a lifecycle owner with create/start/resume/pause/stop/destroy steps, on* hooks and state flags.
package com.baidu.navisdk.framework.func;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.navisdk.util.common.LogModule;

public abstract class Func<C> implements LifecycleOwner, LifecycleObserver {
    protected C context;
    protected final Object lock = new Object();
    protected volatile boolean isCreated;
    protected volatile boolean isStarted;
    protected volatile boolean isResumed;
    private final LifecycleRegistry lifecycleRegistry = LifecycleRegistry.createUnsafe(this);

    public Func(C context) {
        this.context = context;
    }

    public abstract String getFuncName();

    public String getTag() {
        return getFuncName();
    }

    public C getContext() {
        return context;
    }

    public boolean isStart() {
        return isStarted;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    public void create() {
        if (isCreated) {
            return;
        }
        isCreated = true;
        onCreate();
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void start() {
        if (!isCreated) {
            create();
        }
        if (isStarted) {
            return;
        }
        onStart();
        handleLifecycleEvent(Lifecycle.Event.ON_START);
        isStarted = true;
    }

    public void resume() {
        if (!isStarted) {
            start();
        }
        if (isResumed) {
            return;
        }
        onResume();
        handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        isResumed = true;
    }

    public void pause() {
        if (!isResumed) {
            return;
        }
        handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
        isResumed = false;
    }

    public void stop() {
        if (isResumed) {
            pause();
        }
        if (!isStarted) {
            return;
        }
        handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        isStarted = false;
    }

    public void destroy() {
        if (isStarted) {
            stop();
        }
        if (!isCreated) {
            return;
        }
        handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        isCreated = false;
    }

    protected abstract void onCreate();

    protected abstract void onStart();

    protected abstract void onResume();

    protected abstract void onPause();

    protected abstract void onStop();

    protected abstract void onDestroy();

    protected void logEnter(String group, String step) {
        LogModule.COMMON.log(getFuncName(), group + " enter " + step);
    }

    protected void logExit(String group, String step) {
        LogModule.COMMON.log(getFuncName(), group + " exit " + step);
    }

    protected void traceStart(String step) {
        LogModule.COMMON.log(getFuncName(), "trace start " + step);
    }

    protected void traceEnd(String step) {
        LogModule.COMMON.log(getFuncName(), "trace end " + step);
    }
}
