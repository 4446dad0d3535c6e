/*
 * Makes SportsWalkViewModel available through Hilt. The ViewModelComponent module binds the
 * instance into a ViewModel map keyed by its class-name string, and the ActivityRetainedComponent
 * module adds that string to the key set.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SportsWalkViewModel.class
)
public final class SportsWalkViewModelHiltModule {
  private SportsWalkViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class SportsWalkViewModelBinding {
    private SportsWalkViewModelBinding() {
    }

    /**
     * Must match the getKey string exactly. The two entries line up only by equal text, so edit
     * both on a rename or package move.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SportsWalkViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SportsWalkViewModelKey {
    private SportsWalkViewModelKey() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      return "com.talteno.phone.ui.sports.viewmodel.SportsWalkViewModel";
    }
  }
}
