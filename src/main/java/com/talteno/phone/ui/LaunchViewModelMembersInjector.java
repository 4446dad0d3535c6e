package com.talteno.phone.ui;

import android.content.SharedPreferences;

import app.api.AccountApi;

import com.talteno.phone.base.BaseViewModelMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LaunchViewModelMembersInjector implements MembersInjector<LaunchViewModel> {
  private final Provider<AccountApi.AccountService> sessionProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public LaunchViewModelMembersInjector(Provider<AccountApi.AccountService> sessionProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LaunchViewModel> create(
      Provider<AccountApi.AccountService> sessionProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new LaunchViewModelMembersInjector(sessionProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LaunchViewModel instance) {
    BaseViewModelMembersInjector.injectSession(instance, sessionProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so preferences must not be private in LaunchViewModel.
   */
  @InjectedFieldSignature("com.talteno.phone.ui.LaunchViewModel.preferences")
  public static void injectPreferences(LaunchViewModel instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
