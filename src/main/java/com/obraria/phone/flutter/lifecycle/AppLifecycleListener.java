package com.obraria.phone.flutter.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/** Told each process lifecycle event that AppLifecycleDispatcher relays. */
public interface AppLifecycleListener {
    void onLifecycleEvent(@NonNull Lifecycle.Event event);
}
