/*
 * Base activity that gives GlassesSettingsActivity its Hilt component and member injection. The
 * constructor registers a context-available callback, and that callback runs inject() once.
 * inject() reaches the component through generatedComponent(), which creates the component manager
 * lazily, once, under a lock. View model lookups go through Hilt's factory, with the inherited
 * factory as fallback.
 */
package com.talteno.phone.ui.glass;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.ui.FragmentHostActivity;

public abstract class HiltInjectableActivity extends FragmentHostActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so a thread reading it outside the lock sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    private final Object lock = new Object();
    /**
     * Set by inject() before it injects; it is read and written without the lock.
     */
    private boolean injected = false;

    HiltInjectableActivity() {
        // Ties injection to the moment a context becomes available instead of relying on subclass
        // code to call inject().
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltInjectableActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models in Hilt's key set are built by Hilt; any other class falls through to the
        // inherited default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager exists,
        // and the second check inside the lock stops two threads from each creating one.
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Protected so a subclass can supply a different manager; componentManager() calls it at most
     * once.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set first, so a repeated call returns immediately. The cast below requires
        // this object to be a GlassesSettingsActivity.
        if (!this.injected) {
            this.injected = true;
            ((GlassesSettingsActivityComponent) generatedComponent()).inject((GlassesSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
