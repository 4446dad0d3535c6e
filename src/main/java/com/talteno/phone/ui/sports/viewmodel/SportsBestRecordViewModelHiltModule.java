/*
 * Wires SportsBestRecordViewModel into Hilt. The binding module, scoped to ViewModelComponent,
 * places the instance in a ViewModel map keyed by its fully qualified name. The key module, scoped
 * to ActivityRetainedComponent, adds that name to the key set.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SportsBestRecordViewModel.class
)
public final class SportsBestRecordViewModelHiltModule {
  private SportsBestRecordViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class SportsBestRecordViewModelBinding {
    private SportsBestRecordViewModelBinding() {
    }

    /**
     * This StringKey and the getKey return value form a pair, so changing the package or class
     * name requires editing both to the same text.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SportsBestRecordViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SportsBestRecordViewModelKey {
    private SportsBestRecordViewModelKey() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      return "com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel";
    }
  }
}
