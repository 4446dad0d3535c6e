/*
 * Builds SportsRideViewModel instances for the dependency graph: get() takes a SportsApi from the
 * held provider and passes it to newInstance, so every get() call returns a new view model.
 */
package com.talteno.phone.ui.sports.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.api.SportsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SportsRideViewModelFactory implements Factory<SportsRideViewModel> {
  private final Provider<SportsApi> sportsApiProvider;

  public SportsRideViewModelFactory(Provider<SportsApi> sportsApiProvider) {
    this.sportsApiProvider = sportsApiProvider;
  }

  @Override
  public SportsRideViewModel get() {
    // The provider is asked again on each call, so whether view models share one SportsApi depends
    // on how that provider is scoped.
    return newInstance(sportsApiProvider.get());
  }

  public static SportsRideViewModelFactory create(Provider<SportsApi> sportsApiProvider) {
    return new SportsRideViewModelFactory(sportsApiProvider);
  }

  public static SportsRideViewModel newInstance(SportsApi sportsApi) {
    return new SportsRideViewModel(sportsApi);
  }
}
