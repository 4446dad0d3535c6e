/*
 * Registers SportsRecordListViewModel for Hilt's ViewModel lookup through two nested modules. One
 * binds the instance into a string-keyed ViewModel map in ViewModelComponent, and the other adds
 * the matching class-name string to the key set in ActivityRetainedComponent.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SportsRecordListViewModel.class
)
public final class SportsRecordListViewModelHiltModule {
  private SportsRecordListViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class SportsRecordListViewModelBinding {
    private SportsRecordListViewModelBinding() {
    }

    /**
     * Must equal the string in getKey exactly. Both are matched by value, so a rename or package
     * move has to update the two together.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SportsRecordListViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SportsRecordListViewModelKey {
    private SportsRecordListViewModelKey() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      return "com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel";
    }
  }
}
