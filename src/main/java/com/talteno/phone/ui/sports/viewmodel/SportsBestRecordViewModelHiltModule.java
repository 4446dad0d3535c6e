package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import uc.d_2;

import vb.h_2;
import vb.i_2;

@fc.a_2(
    topLevelClass = SportsBestRecordViewModel.class
)
public final class SportsBestRecordViewModelHiltModule {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private SportsBestRecordViewModelHiltModule() {
  }

  @h_2
  @InstallIn(xb.f_2.class)
  public static abstract class SportsBestRecordViewModelBinding {
    private SportsBestRecordViewModelBinding() {
    }

    /**
     * Never implemented. The annotations register SportsBestRecordViewModel under this key string,
     * which must equal the value getKey returns below.
     */
    @d_2
    @uc.h_2("com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel")
    @vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SportsBestRecordViewModel viewModel);
  }

  @h_2
  @InstallIn(xb.b_2.class)
  public static final class SportsBestRecordViewModelKey {
    private SportsBestRecordViewModelKey() {
    }

    @uc.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // The fully qualified name of SportsBestRecordViewModel. If the class is renamed or moved,
      // this and the binding's key must change together.
      return "com.talteno.phone.ui.sports.viewmodel.SportsBestRecordViewModel";
    }
  }
}
