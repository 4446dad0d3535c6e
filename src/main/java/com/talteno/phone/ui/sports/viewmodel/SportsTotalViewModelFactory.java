/*
 * Makes a new SportsTotalViewModel each time get() is called. The SportsApi is drawn from the
 * stored provider at that moment and handed over by newInstance.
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
public final class SportsTotalViewModelFactory implements Factory<SportsTotalViewModel> {
  /**
   * Read only in get(), so no SportsApi is obtained while the factory is built.
   */
  private final Provider<SportsApi> provider;

  public SportsTotalViewModelFactory(Provider<SportsApi> provider) {
    this.provider = provider;
  }

  @Override
  public SportsTotalViewModel get() {
    return newInstance(provider.get());
  }

  public static SportsTotalViewModelFactory create(Provider<SportsApi> provider) {
    return new SportsTotalViewModelFactory(provider);
  }

  public static SportsTotalViewModel newInstance(SportsApi sportsApi) {
    return new SportsTotalViewModel(sportsApi);
  }
}
