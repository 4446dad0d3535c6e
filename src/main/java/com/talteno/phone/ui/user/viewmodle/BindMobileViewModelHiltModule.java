/*
 * Registers BindMobileViewModel with Hilt's view model lookup in two halves. One half binds the
 * class into a map in the ViewModelComponent, keyed by its fully qualified name. The other adds
 * that same name to a key set in the ActivityRetainedComponent.
 */
package com.talteno.phone.ui.user.viewmodle;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = BindMobileViewModel.class)
public final class BindMobileViewModelHiltModule {
  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindMobileViewModelBindsModule {
    private BindMobileViewModelBindsModule() {
    }

    /**
     * Exposes the injected instance as a plain ViewModel under the class-name key.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.user.viewmodle.BindMobileViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BindMobileViewModel vm);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class BindMobileViewModelKeyModule {
    private BindMobileViewModelKeyModule() {
    }

    /**
     * Both literals spell the class's fully qualified name, so renaming the class or its package
     * means updating both to the same text.
     */
    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.talteno.phone.ui.user.viewmodle.BindMobileViewModel";
    }
  }

  private BindMobileViewModelHiltModule() {
  }
}
