/*
 * Gives an activity subclass Hilt member injection and Hilt view-model creation. A listener
 * registered in the constructor calls injectActivity when the context becomes available.
 * injectActivity uses componentManager, which creates the ActivityComponentManager on first call
 * and caches it, and a flag keeps injection to at most once.
 */
package com.talteno.phone.ui.blesports;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BlePoiSearchActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a manager assigned inside the synchronized block is visible fully constructed
     * to threads that read it without locking.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    BlePoiSearchActivityBase() {
        super();
        // Registered at construction time, so injection is wired up before onCreate and does not
        // depend on subclasses triggering it.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so Hilt can build its view models, and all other view
        // models fall back to it.
        return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking once the manager exists, and the second stops two
        // racing threads from creating two managers.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag is set ahead of the inject call, so later context notifications inject nothing.
        if (!injected) {
            injected = true;
            ((BlePoiSearchActivityInjector) generatedComponent()).inject((BlePoiSearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
