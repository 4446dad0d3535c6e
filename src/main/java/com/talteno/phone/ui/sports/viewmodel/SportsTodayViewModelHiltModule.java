package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import uc.d_2;

import vb.h_2;
import vb.i_2;

@fc.a_2(
    topLevelClass = SportsTodayViewModel.class
)
public final class SportsTodayViewModelHiltModule {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private SportsTodayViewModelHiltModule() {
  }

  @h_2
  @InstallIn(xb.f_2.class)
  public static abstract class SportsTodayViewModelBinding {
    private SportsTodayViewModelBinding() {
    }

    /**
     * Never implemented. The annotations register SportsTodayViewModel under this key string,
     * which must match what getKey returns.
     */
    @d_2
    @uc.h_2("com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel")
    @vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SportsTodayViewModel viewModel);
  }

  @h_2
  @InstallIn(xb.b_2.class)
  public static final class SportsTodayViewModelKey {
    private SportsTodayViewModelKey() {
    }

    @uc.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // The fully qualified name of SportsTodayViewModel. If the class is renamed or moved, this
      // and the binding's key must change together.
      return "com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel";
    }
  }
}
