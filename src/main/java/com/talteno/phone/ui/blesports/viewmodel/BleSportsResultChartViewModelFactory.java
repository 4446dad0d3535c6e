/*
 * Supplies a BleSportsResultChartViewModel to the dependency graph. The constructor stores the
 * SportsApi provider. Each get() then asks that provider for an API and passes it to a fresh view
 * model, so every call returns a new instance.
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
public final class BleSportsResultChartViewModelFactory implements Factory<BleSportsResultChartViewModel> {
    /**
     * Queried on each get() rather than at construction, so a SportsApi is fetched only when a
     * view model is built.
     */
    private final Provider<SportsApi> dependencyProvider;

    public BleSportsResultChartViewModelFactory(Provider<SportsApi> provider) {
        this.dependencyProvider = provider;
    }

    public static BleSportsResultChartViewModelFactory create(Provider<SportsApi> provider) {
        return new BleSportsResultChartViewModelFactory(provider);
    }

    /**
     * Static so the view model can be built from an existing SportsApi without a Provider.
     */
    public static BleSportsResultChartViewModel newInstance(SportsApi sportsApi) {
        return new BleSportsResultChartViewModel(sportsApi);
    }

    @Override
    public BleSportsResultChartViewModel get() {
        return newInstance(this.dependencyProvider.get());
    }
}
