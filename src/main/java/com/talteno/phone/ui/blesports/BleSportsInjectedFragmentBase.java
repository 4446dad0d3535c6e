/*
 * Adds dependency injection and a component-aware context to a subclass when it is attached. Both
 * onAttach overloads build a single ContextWrapper lazily and then inject, and the injected flag
 * limits injection to one call. getContext and onGetLayoutInflater hand out that wrapper, so
 * lookups through the context reach the fragment's component. The component is reached by casting
 * this object to GeneratedComponentManagerHolder and asking it for generatedComponent.
 */
package com.talteno.phone.ui.blesports;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BleSportsInjectedFragmentBase extends BleSportsActivity {
    /**
     * Null until the first initContextWrapper call, then kept for the object's lifetime.
     */
    private ContextWrapper contextWrapper;

    /**
     * Recorded together with the wrapper. It is true when the FragmentGetContextFix flag is
     * disabled, which lets getContext keep returning the wrapper after super.getContext() has gone
     * null.
     */
    private boolean contextFlag;

    /**
     * Set before the inject call, so a nested or later onAttach skips injection instead of
     * injecting twice.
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
        // Throws IllegalStateException when an earlier attach built the wrapper around a different
        // activity, because the cached wrapper would then point at the wrong host.
        dagger.hilt.internal.Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((BleSportsTabFragmentInjector)((GeneratedComponentManagerHolder)UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this))
              .generatedComponent()).inject((BleSportsTabFragment) UnsafeCasts.<BleSportsTabFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach the flag is still false, so a null base context yields null here.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
