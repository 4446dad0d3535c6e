package com.talteno.phone.ui.user.viewmodle;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import vb.i_2;

@fc.a_2(topLevelClass = LogoffViewModel.class)
public final class LogoffViewModelHiltModule {
  @vb.h_2
  @InstallIn(xb.f_2.class)
  public abstract static class LogoffViewModelBindsModule {
    private LogoffViewModelBindsModule() {
    }

    /**
     * Binds the view model into the HiltViewModelMap under its class name, which has to match
     * viewModelKey below.
     */
    @uc.d_2
    @uc.h_2("com.talteno.phone.ui.user.viewmodle.LogoffViewModel")
    @vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LogoffViewModel vm);
  }

  @vb.h_2
  @InstallIn(xb.b_2.class)
  public static final class LogoffViewModelKeyModule {
    private LogoffViewModelKeyModule() {
    }

    @uc.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // Kept identical to the map key on bindViewModel above.
      return "com.talteno.phone.ui.user.viewmodle.LogoffViewModel";
    }
  }

  private LogoffViewModelHiltModule() {
  }
}
