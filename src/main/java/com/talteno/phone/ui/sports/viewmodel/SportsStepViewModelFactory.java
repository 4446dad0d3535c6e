/*
 * Creates SportsStepViewModel from a SportsApi fetched through the provider whenever get() runs,
 * with newInstance doing the constructor call. Nothing is cached between calls.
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
public final class SportsStepViewModelFactory implements Factory<SportsStepViewModel> {
  /**
   * Queried only in get(), so building the factory does not obtain a SportsApi.
   */
  private final Provider<SportsApi> provider;

  public SportsStepViewModelFactory(Provider<SportsApi> provider) {
    this.provider = provider;
  }

  @Override
  public SportsStepViewModel get() {
    return newInstance(provider.get());
  }

  public static SportsStepViewModelFactory create(Provider<SportsApi> provider) {
    return new SportsStepViewModelFactory(provider);
  }

  public static SportsStepViewModel newInstance(SportsApi sportsApi) {
    return new SportsStepViewModel(sportsApi);
  }
}
