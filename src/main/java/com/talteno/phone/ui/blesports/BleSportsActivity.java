package com.talteno.phone.ui.blesports;

import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseFragment2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the sports chart fragments (riding, walk, total and the step tab; the DI root names it
 * BaseBleChartFragment): holds the fragment component manager. Each chart fragment's own base
 * attaches the context wrapper and overrides injectFragment to inject itself.
 */
public abstract class BleSportsActivity extends BaseFragment2 implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked init in componentManager() hands other threads a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((BleSportsActivityInjector) generatedComponent())
              .inject((BleSportsActivity) UnsafeCasts.<BleSportsActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
