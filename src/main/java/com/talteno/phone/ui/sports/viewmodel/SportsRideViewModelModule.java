/*
 * Registers SportsRideViewModel with Hilt's view model lookup in two halves. One nested module
 * adds the class name to a key set in the activity-retained component. The other binds the view
 * model into a map under that same string in the view model component.
 */
package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = SportsRideViewModel.class
)
public final class SportsRideViewModelModule {
  private SportsRideViewModelModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must stay identical to the StringKey on the binding below and to the class's full name,
      // because the key set entry and the map entry are paired by this exact string.
      return "com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindsModule {
    private ViewModelBindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.talteno.phone.ui.sports.viewmodel.SportsRideViewModel")
    public abstract ViewModel bind(SportsRideViewModel vm);
  }
}
