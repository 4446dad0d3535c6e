package com.talteno.phone.ui.glass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.l0_2;
import androidx.lifecycle.x1_2;

import com.talteno.phone.base.BaseFragment2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import hc.d_2;

/**
 * Base fragment that creates its component lazily and injects itself on attach, at most once.
 */
public abstract class HiltInjectableFragment extends BaseFragment2 implements d_2 {
    private ContextWrapper contextWrapper;
    private boolean hiltCompatFlag;
    private volatile g_2 componentManagerInstance;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override
    @androidx.annotation.i_2
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    @l0_2
    @androidx.annotation.i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach is allowed only to the activity the existing wrapper was built for; any
        // other fails this check with the message shown.
        hc.f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            // Built once and kept, so later attaches and getContext calls reuse the first wrapper
            // and flag.
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.hiltCompatFlag = a_2.a(super.getContext());
        }
    }

    @Override
    public final g_2 componentManager() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Both onAttach overloads call this; the flag makes any later call a no-op. The cast succeeds
     * only for a ForwardNotificationSettingsFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ForwardNotificationSettingsFragmentComponent) generatedComponent()).inject((ForwardNotificationSettingsFragment) hc.i_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag is unset; otherwise callers
        // get the wrapper, never the raw context.
        if (super.getContext() == null && !this.hiltCompatFlag) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public x1_2.b_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }
}
