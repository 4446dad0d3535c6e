/*
 * Registers UserViewModel with Hilt's view model lookup in two halves. One half binds the class
 * into a ViewModelComponent map under its fully qualified name. The other adds the same name to a
 * key set in the ActivityRetainedComponent.
 */
package com.talteno.phone.ui.user.viewmodle;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = UserViewModel.class)
public final class UserViewModelHiltModule {
  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class UserViewModelBindsModule {
    private UserViewModelBindsModule() {
    }

    /**
     * Binds the injected instance as a ViewModel under the class-name key.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.user.viewmodle.UserViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(UserViewModel vm);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class UserViewModelKeyModule {
    private UserViewModelKeyModule() {
    }

    /**
     * The name here and the map key above must stay identical; both spell the class's fully
     * qualified name.
     */
    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.talteno.phone.ui.user.viewmodle.UserViewModel";
    }
  }

  private UserViewModelHiltModule() {
  }
}
