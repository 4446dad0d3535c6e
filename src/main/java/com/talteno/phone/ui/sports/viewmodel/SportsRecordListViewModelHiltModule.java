package com.talteno.phone.ui.sports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import uc.d_2;

import vb.h_2;
import vb.i_2;

@fc.a_2(
    topLevelClass = SportsRecordListViewModel.class
)
public final class SportsRecordListViewModelHiltModule {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private SportsRecordListViewModelHiltModule() {
  }

  @h_2
  @InstallIn(xb.f_2.class)
  public static abstract class SportsRecordListViewModelBinding {
    private SportsRecordListViewModelBinding() {
    }

    /**
     * Never implemented. The annotations register SportsRecordListViewModel under this key string,
     * which must equal the value getKey returns below.
     */
    @d_2
    @uc.h_2("com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel")
    @vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SportsRecordListViewModel viewModel);
  }

  @h_2
  @InstallIn(xb.b_2.class)
  public static final class SportsRecordListViewModelKey {
    private SportsRecordListViewModelKey() {
    }

    @uc.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // The fully qualified name of SportsRecordListViewModel. If the class is renamed or moved,
      // this and the binding's key must change together.
      return "com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel";
    }
  }
}
