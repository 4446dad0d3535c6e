/*
 * Member injector for SettingsViewModel. It holds an account service provider and a
 * SharedPreferences provider. injectMembers first passes the account service to injectUserApi,
 * then writes the preferences field through injectPreferences, which SettingsViewModelFactory also
 * calls.
 */
package com.talteno.phone.ui.main.viewmodel;

import android.content.SharedPreferences;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.api.AccountApi;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class SettingsViewModelPreferencesInjector implements MembersInjector<SettingsViewModel> {
    private final Provider<AccountApi.Service> dependencyProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public SettingsViewModelPreferencesInjector(Provider<AccountApi.Service> dependencyProvider, Provider<SharedPreferences> preferencesProvider) {
        this.dependencyProvider = dependencyProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<SettingsViewModel> create(Provider<AccountApi.Service> dependencyProvider, Provider<SharedPreferences> preferencesProvider) {
        return new SettingsViewModelPreferencesInjector(dependencyProvider, preferencesProvider);
    }

    /**
     * Writes the field directly, so the field has to be reachable from this package; it overwrites
     * any earlier value.
     */
    @InjectedFieldSignature("com.talteno.phone.ui.main.viewmodel.SettingsViewModel.preferences")
    public static void injectPreferences(SettingsViewModel settingsViewModel, SharedPreferences sharedPreferences) {
        settingsViewModel.preferences = sharedPreferences;
    }

    @Override
    public void injectMembers(SettingsViewModel settingsViewModel) {
        // User API first, preferences second, matching the order in SettingsViewModelFactory.get.
        CommonViewModelUserApiFactory.injectUserApi(settingsViewModel, this.dependencyProvider.get());
        injectPreferences(settingsViewModel, this.preferencesProvider.get());
    }
}
