/*
 * Registers FeedbackSubmitViewModel with Hilt's view model lookup in two halves. The first binds
 * the class into a ViewModelComponent map under its fully qualified name. The second adds that
 * same name to a key set held in the ActivityRetainedComponent.
 */
package com.talteno.phone.ui.user.viewmodle;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = FeedbackSubmitViewModel.class)
public final class FeedbackSubmitViewModelHiltModule {
  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class FeedbackSubmitViewModelBindsModule {
    private FeedbackSubmitViewModelBindsModule() {
    }

    /**
     * Makes the injected instance available as a ViewModel under the class-name key.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FeedbackSubmitViewModel vm);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class FeedbackSubmitViewModelKeyModule {
    private FeedbackSubmitViewModelKeyModule() {
    }

    /**
     * This literal and the map key above both spell the class's fully qualified name, so any
     * rename must change the two together.
     */
    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel";
    }
  }

  private FeedbackSubmitViewModelHiltModule() {
  }
}
