/*
 * Supplies SportsRecordListViewModel objects, each built by newInstance from a SportsApi that
 * get() pulls from the held provider at call time. No instance is cached, so every get() makes a
 * new one.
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
public final class SportsRecordListViewModelFactory implements Factory<SportsRecordListViewModel> {
  private final Provider<SportsApi> provider;

  public SportsRecordListViewModelFactory(Provider<SportsApi> provider) {
    this.provider = provider;
  }

  @Override
  public SportsRecordListViewModel get() {
    return newInstance(provider.get());
  }

  public static SportsRecordListViewModelFactory create(Provider<SportsApi> provider) {
    return new SportsRecordListViewModelFactory(provider);
  }

  /**
   * Direct construction path with an explicit SportsApi, used by get() and usable without a
   * provider.
   */
  public static SportsRecordListViewModel newInstance(SportsApi sportsApi) {
    return new SportsRecordListViewModel(sportsApi);
  }
}
