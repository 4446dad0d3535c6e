/*
 * Gives a BaseFragment2 subclass injection, a component-aware context and a view-model factory.
 * Attaching builds one ContextWrapper and then injects through
 * BleSportsResultPaceFragmentComponent, which is obtained from a FragmentComponentManager created
 * on first use. A flag stops injection from running twice. getContext and onGetLayoutInflater hand
 * out the wrapper, and generatedComponent defers to componentManager(), so the manager exists as
 * soon as any of these needs it.
 */
package com.talteno.phone.ui.blesports;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BleSportsResultPaceFragmentBase extends BaseFragment2 implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock first, so it must be volatile to publish a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Used only while the manager is being created for the first time.
     */
    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean contextFlag;

    /**
     * Set before calling inject, so the second onAttach overload and any reattach skip injection.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException if the wrapper from an earlier attach resolves to another
        // activity, because the wrapper and component would be stale.
        dagger.hilt.internal.Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Two null checks: the outer one avoids locking once the manager exists, and the inner one
        // stops a second thread from building another.
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    /**
     * A subclass may override this to supply a different manager; it runs at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((BleSportsResultPaceFragmentComponent)generatedComponent())
              .inject((BleSportsResultPaceFragment) UnsafeCasts.<BleSportsResultPaceFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Until the first attach the flag is false, so a null base context returns null. After a
        // detach the cached wrapper is returned only if the flag recorded the fix as disabled.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds the fragment factory with the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see a context wrapping the inflater's context and this fragment, so
        // lookups from them reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
