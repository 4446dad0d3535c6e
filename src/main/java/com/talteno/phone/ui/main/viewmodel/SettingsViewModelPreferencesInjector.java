package com.talteno.phone.ui.main.viewmodel;

import android.content.SharedPreferences;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import dagger.internal.j_2;

import javax.inject.Provider;

import app.api.AccountApi;

import vb.g_2;

@dagger.internal.e_2
@dagger.internal.r_2
public final class SettingsViewModelPreferencesInjector implements g_2<SettingsViewModel> {
    private final Provider<AccountApi.AccountService> dependencyProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public SettingsViewModelPreferencesInjector(Provider<AccountApi.AccountService> provider, Provider<SharedPreferences> provider2) {
        this.dependencyProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static g_2<SettingsViewModel> create(Provider<AccountApi.AccountService> provider, Provider<SharedPreferences> provider2) {
        return new SettingsViewModelPreferencesInjector(provider, provider2);
    }

    @j_2("com.talteno.phone.ui.main.viewmodel.SettingsViewModel.preferences")
    public static void injectPreferences(SettingsViewModel settingsViewModel, SharedPreferences sharedPreferences) {
        settingsViewModel.preferences = sharedPreferences;
    }

    @Override
    public void a(SettingsViewModel settingsViewModel) {
        CommonViewModelUserApiFactory.injectUserApi(settingsViewModel, this.dependencyProvider.get());
        // Same steps in the same order as SettingsViewModelFactory.get, so both paths set the
        // fields alike.
        injectPreferences(settingsViewModel, this.preferencesProvider.get());
    }
}
