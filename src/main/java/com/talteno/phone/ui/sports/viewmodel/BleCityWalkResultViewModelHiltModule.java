/*
 * Registers BleCityWalkResultViewModel with Hilt's ViewModel lookup in two halves. One module
 * binds the instance into a map of ViewModels keyed by its fully qualified class name, and the
 * other adds the same name to the key set.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BleCityWalkResultViewModel.class
)
public final class BleCityWalkResultViewModelHiltModule {
  private BleCityWalkResultViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class BleCityWalkResultViewModelBinding {
    private BleCityWalkResultViewModelBinding() {
    }

    /**
     * This map key must match the string returned by getKey below character for character, so
     * renaming or moving the class means updating both.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BleCityWalkResultViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class BleCityWalkResultViewModelKey {
    private BleCityWalkResultViewModelKey() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      return "com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel";
    }
  }
}
