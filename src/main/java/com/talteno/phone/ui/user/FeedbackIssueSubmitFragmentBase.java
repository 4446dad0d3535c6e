/*
 * Hilt base for FeedBackIssueSubmitFragment: on attach it builds a context wrapper from the host
 * context and injects through FeedBackIssueSubmitFragmentInjector. getContext returns that
 * wrapper, and inflaters are cloned into a Hilt context. The default ViewModel factory is Hilt's
 * fragment factory over the superclass factory. The wrapper, the lazily created component manager
 * and the injected flag are each set once and kept for the life of the instance.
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
 * Hilt 基类，在 attach 时注入 {@link FeedBackIssueSubmitFragment}。
 */
public abstract class FeedbackIssueSubmitFragmentBase extends BaseFragment2 implements
    GeneratedComponentManagerHolder {
  /**
   * Published once under componentManagerLock; volatile for the lock-free read in
   * componentManager.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Set only when the wrapper is first built; it decides whether getContext may return the wrapper
   * while detached.
   */
  private boolean parentContextEnabled;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built only after super.onAttach has made super.getContext() non-null.
    initContextWrapper();
    injectFragment();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // An earlier wrapper is allowed only if it wraps the activity being attached now; any other
    // activity fails this check.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();

    injectFragment();
  }

  private void initContextWrapper() {
    // The first call fixes both the wrapper and the flag; later calls do nothing.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager used to inject this Fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the unlocked read is the fast path, and the locked re-check avoids duplicate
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
   * 创建组件管理器。子类想使用不同的 {@link FragmentComponentManager}时,可以重写该方法。
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * 注入当前 Fragment。子类实现逻辑不同时,可重写该方法。
   */
  protected void injectFragment() {
    if (!injected) {
      // Flag first, then inject, so repeat attaches and retries after a failure are skipped.
      injected = true;
      FeedBackIssueSubmitFragmentInjector injector = ((FeedBackIssueSubmitFragmentInjector) generatedComponent());
      // The injector expects a FeedBackIssueSubmitFragment, so the runtime object must be one.
      FeedBackIssueSubmitFragment castedFragment = UnsafeCasts.unsafeCast(this);
      injector.injectFeedBackIssueSubmitFragment(castedFragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // 未 attach 时返回 null，除非禁用了 getContext 修复。
  @Override
  public Context getContext() {
    // Returns null only when the host context is null and the flag is false; otherwise the cached
    // wrapper, created here if needed.
    if (super.getContext() == null && !parentContextEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views get a context that wraps the original inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private boolean injected = false;
}
