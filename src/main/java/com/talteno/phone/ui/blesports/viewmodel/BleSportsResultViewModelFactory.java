package com.talteno.phone.ui.blesports.viewmodel;

import dagger.internal.h_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

import app.api.SportsApi;

import javax.inject.Provider;

@dagger.internal.e_2
@r_2
@s_2
public final class BleSportsResultViewModelFactory implements h_2<BleSportsResultViewModel> {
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
        // Each call builds a new view model and queries the provider again; nothing is cached
        // here.
        return newInstance(this.dependencyProvider.get());
    }
}
