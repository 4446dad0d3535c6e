/*
 * Makes BleSportsViewModel reachable through Hilt. The ViewModelComponent module puts the instance
 * into the ViewModel map under its class-name string, while the ActivityRetainedComponent module
 * adds that string to the key set.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BleSportsViewModel.class
)
public final class BleSportsViewModelHiltModule {
  private BleSportsViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class BleSportsViewModelBinding {
    private BleSportsViewModelBinding() {
    }

    /**
     * This key and the string in getKey must stay identical, or the key-set entry and the map
     * entry will not line up.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BleSportsViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class BleSportsViewModelKey {
    private BleSportsViewModelKey() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      return "com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel";
    }
  }
}
