package com.talteno.phone.ui.user.viewmodle;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import vb.i_2;

@fc.a_2(topLevelClass = FeedbackSubmitViewModel.class)
public final class FeedbackSubmitViewModelHiltModule {
  @vb.h_2
  @InstallIn(xb.f_2.class)
  public abstract static class FeedbackSubmitViewModelBindsModule {
    private FeedbackSubmitViewModelBindsModule() {
    }

    /**
     * Binds the view model into the HiltViewModelMap under its fully qualified class name, which
     * has to match viewModelKey below.
     */
    @uc.d_2
    @uc.h_2("com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel")
    @vb.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FeedbackSubmitViewModel vm);
  }

  @vb.h_2
  @InstallIn(xb.b_2.class)
  public static final class FeedbackSubmitViewModelKeyModule {
    private FeedbackSubmitViewModelKeyModule() {
    }

    @uc.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // Kept identical to the map key on bindViewModel above.
      return "com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel";
    }
  }

  private FeedbackSubmitViewModelHiltModule() {
  }
}
