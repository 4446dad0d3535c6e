/*
 * Key-value store that callers on any thread can read, write and watch per key. Values and per-key
 * LiveData channels sit in two maps guarded by one lock. set stores the value, then sends a
 * DataEvent to that key's channel if observe has created one. Channels are made lazily and start
 * with the current value.
 */
package com.baidu.navisdk.framework.data;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.baidu.navisdk.util.common.LogModule;

import java.util.HashMap;
import java.util.Map;

public class DataCenter {
    private final Object lock = new Object();
    private Thread mainThread;
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, MutableLiveData<DataEvent>> observers = new HashMap<>();

    public static DataCenter create() {
        return new DataCenter();
    }

    public <T> T getValue(@NonNull String key) {
        synchronized (lock) {
            final Object value = values.get(key);
            if (value == null) {
                // Null means either that the key is absent or that null was stored; contains tells
                // the two apart.
                return null;
            }
            // The cast is unchecked, so a value of the wrong type fails only where the caller uses
            // the result.
            return (T) value;
        }
    }

    public boolean contains(@NonNull String key) {
        synchronized (lock) {
            return values.containsKey(key);
        }
    }

    public <T> T getValueOrDefault(@NonNull String key, T defValue) {
        // A key stored with null returns null, not defValue, because only a missing key falls
        // back.
        if (!contains(key)) {
            return defValue;
        }
        return getValue(key);
    }

    public DataCenter set(@NonNull String key, @Nullable Object value) {
        if (LogModule.F_BASE.isEnable()) {
            LogModule.F_BASE.log("DataCenter", key + "," + value);
        }
        MutableLiveData<DataEvent> observer;
        synchronized (lock) {
            values.put(key, value);
            observer = observers.get(key);
        }
        // The event is sent after the lock is released, so observer callbacks never run while it
        // is held.
        if (observer != null) {
            if (isMainThread()) {
                observer.setValue(new DataEvent(key, value));
            } else {
                // postValue hands the event to the main thread, and several posts made before it
                // runs collapse into the last one.
                observer.postValue(new DataEvent(key, value));
            }
        }
        return this;
    }

    private boolean isMainThread() {
        if (null == mainThread) {
            mainThread = Looper.getMainLooper().getThread();
        }
        return Thread.currentThread() == mainThread;
    }

    /**
     * Channels already returned by observe are dropped, so later sets no longer reach them and the
     * next observe builds a new one.
     */
    public void clear() {
        synchronized (lock) {
            values.clear();
            observers.clear();
        }
    }

    @NonNull
    public MutableLiveData<DataEvent> observe(@NonNull String key) {
        synchronized (lock) {
            MutableLiveData<DataEvent> observer = observers.get(key);
            if (observer == null) {
                // A new LiveData starts with the stored value, even a null one, so its first
                // observer sees the current state. The constructor takes it on any thread.
                observer = values.containsKey(key)
                        ? new MutableLiveData<>(new DataEvent(key, values.get(key)))
                        : new MutableLiveData<>();
                observers.put(key, observer);
            }
            return observer;
        }
    }

    protected DataCenter() {

    }
}
