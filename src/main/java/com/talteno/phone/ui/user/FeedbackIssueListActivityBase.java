/*
 * Hilt base for FeedbackIssueListActivity that injects dependencies through
 * FeedbackIssueListActivityInjector once the activity's context is available. A listener added in
 * the constructor calls injectActivity, which gets the injector from generatedComponent.
 * generatedComponent is backed by a lazily created ActivityComponentManager. An injected flag
 * keeps the base injection to a single run, and getDefaultViewModelProviderFactory wraps the
 * superclass factory with Hilt's activity factory.
 */
package com.talteno.phone.ui.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt 基类，在 Context 可用时注入 {@link FeedbackIssueListActivity}。
 */
public abstract class FeedbackIssueListActivityBase extends BaseActivity implements
    dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * 构造一个新的 {@link FeedbackIssueListActivityBase} 实例。
   *
   * <p>该构造函数调用 {@link #registerContextListener()}，在 Context 可用时触发依赖注入。
   */
  FeedbackIssueListActivityBase() {
    super();
    // Added in the constructor so injection is tied to context availability instead of to a
    // lifecycle method a subclass might override.
    registerContextListener();
  }

  /** Registers a listener that injects this Activity when a context is available. */
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // The listener holds no state; whether to inject is decided by the injected flag.
            injectActivity();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can create ViewModels and fall back to it for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The first check avoids locking once the manager exists; the check inside the lock ensures
    // only one manager is created.
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  private final Object componentManagerLock = new Object();

  /**
   * 创建组件管理器。当实现类需要使用不同的 {@link dagger.hilt.android.internal.managers.ActivityComponentManager} 时，可以重写该方法。
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * 注入当前 Activity. 当实现类需要使用不同的注入逻辑时,可以重写该方法。
   */
  protected void injectActivity() {
    if (!injected) {
      // Flagged first, so injection happens at most once even if the callback fires again or the
      // injector throws.
      injected = true;
      ((FeedbackIssueListActivityInjector) generatedComponent())
          .inject(
             UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;
}
