/*
 * Injects a FeedbackActivity through Hilt as soon as its context becomes available, and provides a
 * Hilt-aware default ViewModel factory. The constructor registers a listener that calls
 * injectActivity, which gets the FeedbackActivityInjector from generatedComponent. That component
 * comes from an ActivityComponentManager that is created lazily under componentManagerLock. The
 * injected flag limits the base injection to one run per instance.
 */
package com.talteno.phone.ui.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.ui.FragmentHostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt 基类，在 Context 可用时注入 {@link FeedbackActivity}。
 */
public abstract class FeedbackActivityBase extends FragmentHostActivity implements
    dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * 构造一个新的 {@link FeedbackActivityBase} 实例。
   *
   * <p>该构造函数调用 {@link #registerContextListener()}，在 Context 可用时触发依赖注入。
   */
  FeedbackActivityBase() {
    super();
    // Registered during construction, so the listener is in place before the context is first made
    // available and no subclass has to trigger injection.
    registerContextListener();
  }

  /** Registers a listener that injects this Activity when a context is available. */
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Runs each time a context becomes available; injectActivity's flag turns any later
            // calls into no-ops.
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
    // Hilt's activity factory keeps the superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking over the volatile cache; componentManagerLock is set by its field
    // initializer before the constructor body registers the listener.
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
      // Set before the injector call, so a repeated callback or a failed injection never leads to
      // a second injection.
      injected = true;
      ((FeedbackActivityInjector) generatedComponent())
          .injectFeedbackActivity(
             UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;
}
