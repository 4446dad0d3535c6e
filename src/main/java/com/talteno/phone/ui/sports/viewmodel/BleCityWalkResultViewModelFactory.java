/*
 * Builds BleCityWalkResultViewModel instances for the dependency graph. Each get() pulls a
 * CityWalkService from the held provider and passes it to the constructor through newInstance.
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
public final class BleCityWalkResultViewModelFactory implements Factory<BleCityWalkResultViewModel> {
  /**
   * The service is fetched only when get() runs, not when the factory is built.
   */
  private final Provider<CityWalkService> provider;

  public BleCityWalkResultViewModelFactory(Provider<CityWalkService> provider) {
    this.provider = provider;
  }

  @Override
  public BleCityWalkResultViewModel get() {
    return newInstance(provider.get());
  }

  public static BleCityWalkResultViewModelFactory create(
      Provider<CityWalkService> provider) {
    return new BleCityWalkResultViewModelFactory(provider);
  }

  public static BleCityWalkResultViewModel newInstance(CityWalkService cityWalkService) {
    return new BleCityWalkResultViewModel(cityWalkService);
  }
}
