/*
 * Fans process-wide lifecycle events out to registered listeners from one shared instance, which
 * observes ProcessLifecycleOwner from the moment it is constructed. Each event is stored as
 * lastEvent and then delivered to a snapshot of the listener list taken under the list's lock. A
 * listener added later gets that stored event at once, so it learns the current phase without
 * waiting for the next change.
 */
package com.obraria.phone.flutter.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talteno.base.utils.LawkLogger;

import java.util.ArrayList;
import java.util.List;

public class AppLifecycleDispatcher {

    private static final String TAG = "ProcessLifecycle";

    public static final AppLifecycleDispatcher INSTANCE = new AppLifecycleDispatcher();


    /**
     * Guarded by its own monitor. It is assigned before the constructor body runs, so catch-up
     * events delivered during addObserver already find it in place.
     */
    private final List<AppLifecycleListener> listeners = new ArrayList<>(4);

    private Lifecycle.Event lastEvent = null;

    private AppLifecycleDispatcher() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                dispatchEvent(AppLifecycleDispatcher.this, event);
            }
        });
    }

    private void invokeListener(@NonNull AppLifecycleListener listener, @NonNull Lifecycle.Event event) {
        // A listener that throws is logged and skipped, so it cannot stop delivery to the
        // listeners after it.
        try {
            listener.onLifecycleEvent(event);
        } catch (Throwable e) {
            LawkLogger.logError(TAG, "invokeListener: " + e.getMessage() + "; listener=" + listener + "; event=" + event);
        }
    }

    private void notifyListeners(@NonNull Lifecycle.Event event) {
        lastEvent = event;

        // Copying under the lock and calling outside it lets listeners add or remove themselves
        // during dispatch without changing the list being iterated.
        List<AppLifecycleListener> aliveListeners = new ArrayList<>();
        synchronized (this.listeners) {
            aliveListeners.addAll(listeners);
        }

        for (AppLifecycleListener listener : aliveListeners) {
            invokeListener(listener, event);
        }
    }

    /**
     * 注册生命周期监听
     * @param listener 监听
     * @return 是否添加成功
     */
    public boolean addListener(@NonNull AppLifecycleListener listener) {
        boolean result = false;
        synchronized (this.listeners) {
            // Duplicates are detected with equals. A repeat returns false and gets no replayed
            // event.
            if (listeners.contains(listener)) {
                return false;
            }
            result = listeners.add(listener);
        }

        Lifecycle.Event event = lastEvent;
        if (event != null) {
            // 新加入的监听立即收到最近一次事件
            invokeListener(listener, event);
        }

        return result;
    }

    /**
     * 移除监听
     * @param listener 监听
     * @return 是否移除成功
     */
    public boolean removeListener(@NonNull AppLifecycleListener listener) {
        synchronized (this.listeners) {
            return listeners.remove(listener);
        }
    }

    static void dispatchEvent(AppLifecycleDispatcher owner, Lifecycle.Event event) {
        owner.notifyListeners(event);
    }
}
