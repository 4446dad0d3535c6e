// Stand-in for the navigation SDK's UI module of a frame: a lifecycle owner with its context.
package com.baidu.navisdk.uiframe;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class UiModule<C> implements LifecycleOwner {
    protected final C context;
    private final LifecycleRegistry lifecycleRegistry = LifecycleRegistry.createUnsafe(this);

    public UiModule(C context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
