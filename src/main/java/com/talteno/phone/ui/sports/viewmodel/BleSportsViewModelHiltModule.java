package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import uc.d_2;

import vb.h_2;
import vb.i_2;

@fc.a_2(
    topLevelClass = BleSportsViewModel.class
)
public final class BleSportsViewModelHiltModule {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private BleSportsViewModelHiltModule() {
  }

  @h_2
  @InstallIn(xb.f_2.class)
  public static abstract class BleSportsViewModelBinding {
    private BleSportsViewModelBinding() {
    }

    /**
     * Never implemented. The annotations alone register BleSportsViewModel under this key string,
     * which must equal the string getKey returns.
     */
    @d_2
    @uc.h_2("com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel")
    @vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BleSportsViewModel viewModel);
  }

  @h_2
  @InstallIn(xb.b_2.class)
  public static final class BleSportsViewModelKey {
    private BleSportsViewModelKey() {
    }

    @uc.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // The fully qualified name of BleSportsViewModel. If the class is renamed or moved, update
      // this and the binding's key together.
      return "com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel";
    }
  }
}
