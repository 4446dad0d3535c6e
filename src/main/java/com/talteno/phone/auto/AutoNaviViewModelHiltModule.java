/*
 * Registers AutoNaviViewModel with Hilt in two parts. Binding places the injected view model in
 * ViewModelComponent's view-model map under its class name. Key adds the same name to a key set in
 * ActivityRetainedComponent. The outer class only holds these two modules.
 */
package com.talteno.phone.auto;

import androidx.lifecycle.ViewModel;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AutoNaviViewModel.class
)
public final class AutoNaviViewModelHiltModule {
  private AutoNaviViewModelHiltModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class Binding {
    private Binding() {
    }

    @IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.auto.AutoNaviViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AutoNaviViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class Key {
    private Key() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // AutoNaviViewModelKeySet.viewModelKey returns this string, which equals the StringKey on
      // bindViewModel above.
      return "com.talteno.phone.auto.AutoNaviViewModel";
    }
  }
}
