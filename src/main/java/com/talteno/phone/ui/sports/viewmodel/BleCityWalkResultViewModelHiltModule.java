package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import uc.d_2;

import vb.h_2;
import vb.i_2;

@fc.a_2(
    topLevelClass = BleCityWalkResultViewModel.class
)
public final class BleCityWalkResultViewModelHiltModule {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private BleCityWalkResultViewModelHiltModule() {
  }

  @h_2
  @InstallIn(xb.f_2.class)
  public static abstract class BleCityWalkResultViewModelBinding {
    private BleCityWalkResultViewModelBinding() {
    }

    /**
     * Never implemented. The annotations register BleCityWalkResultViewModel under this key
     * string, which must equal the value getKey returns below.
     */
    @d_2
    @uc.h_2("com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel")
    @vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BleCityWalkResultViewModel viewModel);
  }

  @h_2
  @InstallIn(xb.b_2.class)
  public static final class BleCityWalkResultViewModelKey {
    private BleCityWalkResultViewModelKey() {
    }

    @uc.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // The fully qualified name of BleCityWalkResultViewModel. If the class is renamed or moved,
      // update this and the binding's key together.
      return "com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel";
    }
  }
}
