/*
 * Builds a fresh SportsTodayViewModel on every get(). It takes the SportsApi from the provider at
 * that time and passes it through newInstance to the constructor.
 */
package com.talteno.phone.ui.sports.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.api.SportsApi;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SportsTodayViewModelFactory implements Factory<SportsTodayViewModel> {
  private final Provider<SportsApi> provider;

  public SportsTodayViewModelFactory(Provider<SportsApi> provider) {
    this.provider = provider;
  }

  @Override
  public SportsTodayViewModel get() {
    return newInstance(provider.get());
  }

  public static SportsTodayViewModelFactory create(Provider<SportsApi> provider) {
    return new SportsTodayViewModelFactory(provider);
  }

  /**
   * Static path for callers that already hold a SportsApi and need no provider.
   */
  public static SportsTodayViewModel newInstance(SportsApi sportsApi) {
    return new SportsTodayViewModel(sportsApi);
  }
}
