/*
 * Base activity that connects BleZallaBexActivity to Hilt. A listener added in the constructor
 * runs injectActivity during onCreate, when the activity's context first becomes available.
 * injectActivity casts the component of the lazily created component manager to
 * BleZallaBexActivityInjector and injects this instance. generatedComponent reads the same
 * manager, and the default view model factory is wrapped so that Hilt view models can be built.
 */
package com.talteno.phone.ui.blesports;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BleZallaBexActivityHiltBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the read outside the lock in componentManager sees the manager only after it
   * is fully built.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BleZallaBexActivityHiltBase() {
    registerActivityListener();
  }

  private void registerActivityListener() {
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

  /**
   * Lazily creates the component manager under a lock.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates the base implementation for Hilt. Caching is handled by componentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Flipped before the inject call, so any later context-available callback returns without
      // injecting the fields again.
      injected = true;
      ((BleZallaBexActivityInjector) generatedComponent()).inject((BleZallaBexActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
