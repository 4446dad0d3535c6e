/*
 * Hooks PoiSearchViewModel into Hilt's ViewModel lookup. One module, installed in
 * ViewModelComponent, binds the instance into a string-keyed ViewModel map. The other, installed
 * in ActivityRetainedComponent, adds the same class-name string to the key set.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PoiSearchViewModel.class
)
public final class PoiSearchViewModelHiltModule {
  private PoiSearchViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class PoiSearchViewModelBinding {
    private PoiSearchViewModelBinding() {
    }

    /**
     * Keep this key equal to the string returned by getKey, because the two entries pair up only
     * by equal string values.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PoiSearchViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class PoiSearchViewModelKey {
    private PoiSearchViewModelKey() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      return "com.talteno.phone.ui.sports.viewmodel.PoiSearchViewModel";
    }
  }
}
