/*
 * Hooks a fragment subclass into Hilt and hands out a Hilt context wrapper instead of the raw host
 * context. Each onAttach overload builds the wrapper once through initializeContext and then calls
 * inject. inject asks componentManager for the FragmentComponentManager, which is created once and
 * cached, and injects at most once. getContext returns the wrapper, and onGetLayoutInflater clones
 * the inflater into a new wrapper, so lookups and inflated views reach the fragment's bindings.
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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BlePoiSearchFragmentBase extends BaseFragment2 implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Taken from the host context only when the wrapper is first created, and never refreshed
     * after that.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManagerRef;

    private final Object componentManagerLock = new Object();

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper from an earlier attach must point at this same activity, or the check fails
        // with the message below. Without the check, a reattached fragment would keep using the
        // old activity's wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    // Wraps the host context once so that Hilt can resolve fragment bindings.
    private void initializeContext() {
        // The null guard makes repeat calls from both onAttach overloads and from getContext have
        // no further effect.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerRef == null) {
            synchronized (componentManagerLock) {
                if (componentManagerRef == null) {
                    componentManagerRef = createComponentManager();
                }
            }
        }
        return componentManagerRef;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is raised before injecting, so calls from both onAttach overloads, or from a
        // later reattach, inject only once.
        if (!injected) {
            injected = true;
            ((BlePoiSearchFragmentInjector) generatedComponent())
                .inject((BlePoiSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;

    @Override
    public Context getContext() {
        // If the fix is on, a detached fragment returns null rather than its old wrapper. If the
        // fix is off, the cached wrapper is returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater's own context on every call, so views
        // inflated here see fragment-scoped bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
