/*
 * Injects UserLogoffReConfirmFragment when it attaches. Both onAttach overloads build a context
 * wrapper once and then inject the concrete fragment a single time through the generated component
 * from a lazily created fragment component manager. The context, view model factory and layout
 * inflater this class hands out are Hilt-aware, tying later view and view model creation to the
 * same component.
 */
package com.talteno.phone.ui.user;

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

/**
 * Generated injection baseclass UserLogoffReConfirmFragmentBase. This class should be implemented in {@link UserLogoffReConfirmFragment}
 */
public abstract class UserLogoffReConfirmFragmentBase extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Ensures fields are injected only on the first attach.
   */
  private boolean injected = false;

  /** Context wrapper reference. */
  private ContextWrapper contextWrapper;
  private boolean fragmentGetContextFixEnabled;

  /**
   * Volatile, so a manager assigned under the lock is safely visible to readers outside it.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  /** Component manager getter synchronization lock reference */
  private final Object componentManagerLock = new Object();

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
    // Throws if a later attach targets another activity than the wrapper's. With a null wrapper,
    // on the first attach, it always passes.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
  
  private void initContextWrapper() {
    // Builds the wrapper only when none exists, so it stays bound to the first attached context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
      // The first check avoids locking after setup. The second, under the lock, keeps concurrent
      // callers from creating two managers.
      if (cachedComponentManager == null) {
        synchronized (componentManagerLock) {
          if (cachedComponentManager == null) {
            cachedComponentManager = createComponentManager();
          }
        }
      }
      return cachedComponentManager;
  }

  /**
   * Runs at most once per instance; componentManager caches what it returns.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Marked before the injection call, so reentry cannot inject twice.
      injected = true;
      ((UserLogoffReConfirmFragmentInjector) generatedComponent()).inject((UserLogoffReConfirmFragment) UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // The flag turns true only together with building the wrapper. So when the super context is
    // null, a false flag returns null and a true flag returns the wrapper built earlier.
    if (super.getContext() == null && !fragmentGetContextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so view models requested from this fragment can be created by
    // Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Uses a component-aware context for the cloned inflater, so inflated views can draw on the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
