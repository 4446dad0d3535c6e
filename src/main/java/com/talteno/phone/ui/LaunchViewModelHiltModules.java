/*
 * Registers LaunchViewModel with Hilt through two modules keyed by its fully qualified class name.
 * One module binds the instance into the view-model map in ViewModelComponent. The other adds the
 * same key to the key set in ActivityRetainedComponent. Both strings must equal the class name, or
 * the lookup finds no view model.
 */
package com.talteno.phone.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = LaunchViewModel.class
)
public final class LaunchViewModelHiltModules {
  /**
   * Not instantiable; it only holds the nested modules.
   */
  private LaunchViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class LaunchViewModelBindingModule {
    private LaunchViewModelBindingModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.talteno.phone.ui.LaunchViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindLaunchViewModel(LaunchViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class LaunchViewModelKeyModule {
    private LaunchViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.talteno.phone.ui.LaunchViewModel";
    }
  }
}
