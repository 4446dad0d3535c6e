/*
 * Builds a SettingsViewModel in three steps. The constructor takes a road book service, then
 * injectUserApi sets an account service. Last, SettingsViewModelPreferencesInjector assigns shared
 * preferences. Each get() draws fresh values from all three providers and returns a new view
 * model.
 */
package com.talteno.phone.ui.main.viewmodel;

import android.content.SharedPreferences;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.api.AccountApi;
import app.api.RoadBookService;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    private final Provider<RoadBookService> firstDependencyProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<AccountApi.Service> secondDependencyProvider;

    /**
     * Parameters come as road book, account, preferences, which is not the field declaration
     * order; create() follows the same order.
     */
    public SettingsViewModelFactory(Provider<RoadBookService> firstDependencyProvider, Provider<AccountApi.Service> secondDependencyProvider, Provider<SharedPreferences> preferencesProvider) {
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsViewModelFactory create(Provider<RoadBookService> firstDependencyProvider, Provider<AccountApi.Service> secondDependencyProvider, Provider<SharedPreferences> preferencesProvider) {
        return new SettingsViewModelFactory(firstDependencyProvider, secondDependencyProvider, preferencesProvider);
    }

    /**
     * Only the constructor argument is taken here; the user API and preferences remain unset until
     * injected.
     */
    public static SettingsViewModel newInstance(RoadBookService roadBookService) {
        return new SettingsViewModel(roadBookService);
    }

    @Override
    public SettingsViewModel get() {
        SettingsViewModel newInstance = newInstance(this.firstDependencyProvider.get());
        // User API injection happens before preferences are assigned.
        CommonViewModelUserApiFactory.injectUserApi(newInstance, this.secondDependencyProvider.get());
        // Same order as SettingsViewModelPreferencesInjector.injectMembers. Both steps follow construction, so
        // the constructor runs before preferences is assigned.
        SettingsViewModelPreferencesInjector.injectPreferences(newInstance, this.preferencesProvider.get());
        return newInstance;
    }
}
