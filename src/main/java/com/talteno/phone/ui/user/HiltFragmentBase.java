/*
 * Hilt base that injects a UserVerifyFragment through UserVerifyFragmentInjector when it attaches.
 * Each onAttach overload first wraps the host context, then injects. getContext returns that
 * wrapper, inflaters are cloned into a Hilt context, and ViewModels come from Hilt's fragment
 * factory over the superclass factory. The component manager is created lazily on first use. The
 * wrapper, manager and injected flag are never reset, so the base injection happens once per
 * instance.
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

/**
 * Hilt 基类，在 attach 时注入 {@link UserVerifyFragment}。
 */
public abstract class HiltFragmentBase extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published by one thread is fully visible to another thread's unlocked
   * read.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * When true, a detached fragment still reports its cached wrapper from getContext.
   */
  private boolean parentContextEnabled;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Order matters: the wrapper needs the host context from super.onAttach, and injection follows
    // the wrapper setup.
    initContextWrapper();
    injectFragment();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Stops an instance that already holds a wrapper from attaching to a different activity.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();

    injectFragment();
  }

  private void initContextWrapper() {
    // Idempotent: only the first call creates the wrapper and reads the flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager used to inject this Fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // The locked re-check prevents two threads from each creating a manager.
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
   * Injects this fragment if needed. This method can be overridden if a subclass needs different
   * injection logic
   */
  protected void injectFragment() {
    if (!injected) {
      // Set before the injector runs, so the base injection never repeats, even after an
      // exception.
      injected = true;
      ((UserVerifyFragmentInjector) generatedComponent())
          .inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Returns null while detached unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Example: after detach with the flag false, this returns null; with the flag true, it returns
    // the old wrapper.
    if (super.getContext() == null && !parentContextEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Cloning gives inflated views a context that wraps this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private boolean injected = false;
}
