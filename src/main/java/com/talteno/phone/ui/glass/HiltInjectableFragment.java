/*
 * Base fragment that gives ForwardNotificationSettingsFragment its Hilt component, a wrapped
 * context and one-time member injection. Both onAttach variants build the context wrapper first
 * and then inject. getContext() and the layout inflater hand out wrapped contexts, so lookups made
 * through them can reach this fragment's component. The component manager is created lazily under
 * a lock and read through generatedComponent().
 */
package com.talteno.phone.ui.glass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltInjectableFragment extends BaseFragment2 implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContext from the attaching context; getContext() returns it from then
     * on.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled. In that case getContext() keeps returning the
     * wrapper even after the host context is gone.
     */
    private boolean hiltCompatFlag;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject(), because the component the injection uses is
        // reached from the fragment's context.
        ensureContext();
        inject();
    }

    @Override
    @MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects attachment to a different activity, because the stored wrapper belongs to the
        // first one. A first attach, with the wrapper still null, always passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        // Only the first call builds the wrapper and reads the flag; later attaches reuse both, so
        // the flag reflects the first context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltCompatFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as the activity base: the volatile read is lock-free once
        // set, and the inner check prevents two managers.
        if (this.componentManagerInstance == null) {
            synchronized (this.lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting so repeated onAttach calls inject once. The cast
        // requires this object to be a ForwardNotificationSettingsFragment.
        if (!this.injected) {
            this.injected = true;
            ((ForwardNotificationSettingsFragmentComponent) generatedComponent()).inject((ForwardNotificationSettingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If the host context is gone and the fix is enabled, this returns null as the platform
        // Fragment does. In every other case the wrapper is returned, built first if needed.
        if (super.getContext() == null && !this.hiltCompatFlag) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper tied to this fragment, so views inflated through
        // it resolve Hilt lookups against the fragment rather than only the activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
