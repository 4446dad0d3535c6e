/*
 * Gives AutoNaviActivity its Hilt injection. The constructor registers a context-available
 * listener that calls injectActivity, which gets the activity component from a lazily built
 * ActivityComponentManager and injects the activity once. generatedComponent uses the same
 * manager, and the default view-model factory is wrapped so Hilt view models resolve against this
 * activity.
 */
package com.talteno.phone.auto;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link AutoNaviActivity} (its @AndroidEntryPoint): injects it when its context is
 * available and gives its fragment (AutoNaviFragment) the activity component and view-model factory.
 */
public abstract class AutoNaviActivityHiltBase extends BaseActivity2 implements GeneratedComponentManagerHolder {
  /**
   * Set before the inject call, so a second context-available callback does not inject the
   * activity again.
   */
  private boolean injected = false;

  private volatile ActivityComponentManager cachedComponentManager;

  /** Component manager getter synchronization lock reference */
  private final Object componentManagerLock = new Object();

  /**
   * Registering the listener here means injection runs once the context is available, without the
   * subclass calling anything.
   */
  AutoNaviActivityHiltBase() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
      // Double-checked: the volatile field is read without the lock, and only a caller that still
      // finds it null takes the lock and creates the manager, so every caller shares one.
      if (cachedComponentManager == null) {
        synchronized (componentManagerLock) {
          if (cachedComponentManager == null) {
            cachedComponentManager = createComponentManager();
          }
        }
      }
      return cachedComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // This cast holds only when the activity component implements this injector interface.
      AutoNaviActivity_GeneratedInjector accessoryInjector = (AutoNaviActivity_GeneratedInjector) this.generatedComponent();
      accessoryInjector.inject((AutoNaviActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
