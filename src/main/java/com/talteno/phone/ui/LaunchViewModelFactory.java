/*
 * Dagger factory that builds a LaunchViewModel with its no-argument constructor and then fills its
 * user API and SharedPreferences fields from the two providers. Each get() call makes a new
 * instance and takes a value from each provider.
 */
package com.talteno.phone.ui;

import android.content.SharedPreferences;

import app.api.AccountApi;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LaunchViewModelFactory implements Factory<LaunchViewModel> {
  private final Provider<AccountApi.Service> sessionProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public LaunchViewModelFactory(Provider<AccountApi.Service> sessionProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LaunchViewModel get() {
    // Fields are set after construction, user API first and then preferences, using the same
    // static setters as the members injector.
    LaunchViewModel instance = newInstance();
    CommonViewModelUserApiFactory.injectUserApi(instance, sessionProvider.get());
    LaunchViewModelMembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static LaunchViewModelFactory create(Provider<AccountApi.Service> sessionProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new LaunchViewModelFactory(sessionProvider, preferencesProvider);
  }

  /**
   * Returns a bare instance with no fields injected; callers must inject them afterwards.
   */
  public static LaunchViewModel newInstance() {
    return new LaunchViewModel();
  }
}
