/*
 * Hilt base for ChangeUserNameFragment: when it attaches, it wraps the host context and injects
 * the fragment's dependencies through ChangeUserNameFragmentInjector. getContext hands out the
 * same wrapper, inflaters are cloned into a Hilt context, and ViewModels come from a Hilt-aware
 * factory. The component manager is created lazily on first use, and an injected flag keeps the
 * base injection to one run per instance.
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
 * Hilt base class that injects {@link ChangeUserNameFragment} when it is attached.
 */
public abstract class ChangeUserNameFragmentBase extends BaseFragment2 implements
    GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully constructed manager once
   * another thread has published it.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Read by getContext to decide whether a null host context still yields the cached wrapper.
   */
  private boolean parentContextEnabled;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, because the wrapper is built from super.getContext(), which is
    // null before attachment.
    initContextWrapper();
    injectFragment();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A second attach is accepted only if the existing wrapper's activity is the one now being
    // attached.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();

    injectFragment();
  }

  private void initContextWrapper() {
    // The null check makes this idempotent: the wrapper and the flag are fixed by the first call.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager used to inject this Fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // The second null check inside the lock prevents two racing threads from creating two
    // managers.
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates the component manager. This method can be overridden if a subclass needs a different
   * {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this Fragment if needed. This method can be overridden if a subclass needs different
   * injection logic
   */
  protected void injectFragment() {
    if (!injected) {
      // Marked before injecting, so re-entry or a repeat attach skips injection, and a failed
      // injection is not retried.
      injected = true;
      ChangeUserNameFragmentInjector injector = ((ChangeUserNameFragmentInjector) generatedComponent());
      // The cast succeeds for the injector only when this object is a ChangeUserNameFragment.
      ChangeUserNameFragment castedFragment = UnsafeCasts.unsafeCast(this);
      injector.injectChangeUserNameFragment(castedFragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Returns null while detached unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // With the fix enabled (flag false), a detached fragment reports null like a plain Fragment;
    // otherwise the earlier wrapper is returned.
    if (super.getContext() == null && !parentContextEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory delegates to the superclass factory for what it does not handle
    // itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater so inflated views see a context that resolves to this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private boolean injected = false;
}
