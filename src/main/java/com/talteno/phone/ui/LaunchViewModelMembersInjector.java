/*
 * Dagger members injector that fills an existing LaunchViewModel's user API and SharedPreferences
 * fields from providers. LaunchViewModelFactory also calls the static injectPreferences, so the
 * preferences field is assigned in one place for both construction and later injection.
 */
package com.talteno.phone.ui;

import android.content.SharedPreferences;

import app.api.AccountApi;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LaunchViewModelMembersInjector implements MembersInjector<LaunchViewModel> {
  private final Provider<AccountApi.Service> sessionProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public LaunchViewModelMembersInjector(Provider<AccountApi.Service> sessionProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LaunchViewModel> create(
      Provider<AccountApi.Service> sessionProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new LaunchViewModelMembersInjector(sessionProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LaunchViewModel instance) {
    // Each injection takes a value from each provider.
    CommonViewModelUserApiFactory.injectUserApi(instance, sessionProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so LaunchViewModel.preferences must be visible from this package.
   */
  @InjectedFieldSignature("com.talteno.phone.ui.LaunchViewModel.preferences")
  public static void injectPreferences(LaunchViewModel instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
