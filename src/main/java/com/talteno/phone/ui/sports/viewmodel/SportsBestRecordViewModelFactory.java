/*
 * Constructs SportsBestRecordViewModel with a SportsApi taken from the stored provider. get() asks
 * the provider each time and routes through newInstance, so every call yields a fresh ViewModel.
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
public final class SportsBestRecordViewModelFactory implements Factory<SportsBestRecordViewModel> {
  /**
   * Read only inside get(), never at construction, so the SportsApi is obtained on demand.
   */
  private final Provider<SportsApi> provider;

  public SportsBestRecordViewModelFactory(Provider<SportsApi> provider) {
    this.provider = provider;
  }

  @Override
  public SportsBestRecordViewModel get() {
    return newInstance(provider.get());
  }

  public static SportsBestRecordViewModelFactory create(Provider<SportsApi> provider) {
    return new SportsBestRecordViewModelFactory(provider);
  }

  public static SportsBestRecordViewModel newInstance(SportsApi sportsApi) {
    return new SportsBestRecordViewModel(sportsApi);
  }
}
