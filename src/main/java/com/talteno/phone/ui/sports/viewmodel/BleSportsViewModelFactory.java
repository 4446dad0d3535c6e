/*
 * Creates a BleSportsViewModel on every get() call. It fetches a CityWalkService from the provider
 * at that moment and hands it to the constructor via newInstance.
 */
package com.talteno.phone.ui.sports.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.api.CityWalkService;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BleSportsViewModelFactory implements Factory<BleSportsViewModel> {
  private final Provider<CityWalkService> provider;

  public BleSportsViewModelFactory(Provider<CityWalkService> provider) {
    this.provider = provider;
  }

  @Override
  public BleSportsViewModel get() {
    return newInstance(provider.get());
  }

  public static BleSportsViewModelFactory create(Provider<CityWalkService> provider) {
    return new BleSportsViewModelFactory(provider);
  }

  /**
   * This static entry point skips the provider, so callers can pass a CityWalkService directly.
   */
  public static BleSportsViewModel newInstance(CityWalkService cityWalkService) {
    return new BleSportsViewModel(cityWalkService);
  }
}
