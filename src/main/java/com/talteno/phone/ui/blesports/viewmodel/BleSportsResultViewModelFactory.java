/*
 * Supplies a BleSportsResultViewModel to the dependency graph. The constructor holds a SportsApi
 * provider. Each get() fetches an API from it and passes that to the view model's constructor, so
 * every call yields a new view model.
 */
package com.talteno.phone.ui.blesports.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.api.SportsApi;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BleSportsResultViewModelFactory implements Factory<BleSportsResultViewModel> {
    private final Provider<SportsApi> dependencyProvider;

    public BleSportsResultViewModelFactory(Provider<SportsApi> provider) {
        this.dependencyProvider = provider;
    }

    public static BleSportsResultViewModelFactory create(Provider<SportsApi> provider) {
        return new BleSportsResultViewModelFactory(provider);
    }

    public static BleSportsResultViewModel newInstance(SportsApi sportsApi) {
        return new BleSportsResultViewModel(sportsApi);
    }

    @Override
    public BleSportsResultViewModel get() {
        // The provider is called per get(), not cached, so each view model receives whatever the
        // provider returns at that moment.
        return newInstance(this.dependencyProvider.get());
    }
}
