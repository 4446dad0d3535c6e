/*
 * Exposes SportsTodayViewModel to Hilt's ViewModel lookup. The ViewModelComponent module binds the
 * instance into a map keyed by class name, and the ActivityRetainedComponent module adds that name
 * to the key set.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SportsTodayViewModel.class
)
public final class SportsTodayViewModelHiltModule {
  private SportsTodayViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class SportsTodayViewModelBinding {
    private SportsTodayViewModelBinding() {
    }

    /**
     * Same text as the getKey return value, since the map entry and the key-set entry pair up only
     * while both strings match.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SportsTodayViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SportsTodayViewModelKey {
    private SportsTodayViewModelKey() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      return "com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel";
    }
  }
}
