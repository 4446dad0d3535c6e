/*
 * Injects dependencies into a BindMobileFragment when it attaches, and routes the fragment's
 * context, layout inflater and default ViewModel factory through Hilt. Both onAttach overloads
 * build the context wrapper and then call injectFragment. injectFragment reaches the injector
 * through generatedComponent, which lazily creates one FragmentComponentManager per instance. The
 * cached wrapper, the cached manager and the injected flag are set once and never cleared, so the
 * base injection runs at most once per instance.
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
 * Hilt base class that injects {@link com.talteno.phone.ui.user.BindMobileFragment} when it is
 * attached.
 */
public abstract class BindMobileFragmentBase extends BaseFragment2 implements
    GeneratedComponentManagerHolder {
  /**
   * Written only under componentManagerLock; volatile so a thread that sees it non-null without
   * the lock also sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Captured together with contextWrapper when the wrapper is first built; when true, getContext
   * keeps returning the wrapper after the host context becomes null.
   */
  private boolean parentContextEnabled;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so that super.getContext() already holds the host context when the
    // wrapper is built from it.
    initContextWrapper();
    injectFragment();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // On a repeat attach, an existing wrapper must wrap this same activity; a fragment instance
    // attached again to a different activity fails here instead of keeping a wrapper around the
    // old one.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();

    injectFragment();
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper; later calls, including those from getContext, reuse
    // it even if the host context has changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager used to inject this Fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check stops two threads from each creating one.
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
      // Set before the injector runs, so a second attach, or an attach after a failed injection,
      // does not inject again.
      injected = true;
      BindMobileFragmentInjector injector = ((BindMobileFragmentInjector) generatedComponent());
      // The injector call only works if the runtime object really is a BindMobileFragment.
      BindMobileFragment castedFragment = UnsafeCasts.unsafeCast(this);
      injector.injectBindMobileFragment(castedFragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Returns null while detached unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Example: while detached with the flag false this returns null; with the flag true it returns
    // the wrapper built during the earlier attach.
    if (super.getContext() == null && !parentContextEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can supply ViewModels, keeping the superclass factory
    // as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone's context is a Hilt wrapper around the original inflater, so views inflated
    // through it can reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private boolean injected = false;
}
