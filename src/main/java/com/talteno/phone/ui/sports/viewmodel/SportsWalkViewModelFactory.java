/*
 * Supplies SportsWalkViewModel instances, each constructed by newInstance from a SportsApi the
 * provider returns during get(). No ViewModel is kept between calls.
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
public final class SportsWalkViewModelFactory implements Factory<SportsWalkViewModel> {
  /**
   * Kept for the factory's lifetime and asked for a SportsApi only inside get().
   */
  private final Provider<SportsApi> provider;

  public SportsWalkViewModelFactory(Provider<SportsApi> provider) {
    this.provider = provider;
  }

  @Override
  public SportsWalkViewModel get() {
    return newInstance(provider.get());
  }

  public static SportsWalkViewModelFactory create(Provider<SportsApi> provider) {
    return new SportsWalkViewModelFactory(provider);
  }

  /**
   * Direct constructor path that takes an explicit SportsApi and bypasses the provider.
   */
  public static SportsWalkViewModel newInstance(SportsApi sportsApi) {
    return new SportsWalkViewModel(sportsApi);
  }
}
