package com.talteno.phone.ui.blesports.viewmodel;

import dagger.internal.h_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

import app.api.SportsApi;

import javax.inject.Provider;

@dagger.internal.e_2
@r_2
@s_2
public final class BleSportsResultChartViewModelFactory implements h_2<BleSportsResultChartViewModel> {
    private final Provider<SportsApi> dependencyProvider;

    public BleSportsResultChartViewModelFactory(Provider<SportsApi> provider) {
        this.dependencyProvider = provider;
    }

    public static BleSportsResultChartViewModelFactory create(Provider<SportsApi> provider) {
        return new BleSportsResultChartViewModelFactory(provider);
    }

    public static BleSportsResultChartViewModel newInstance(SportsApi sportsApi) {
        return new BleSportsResultChartViewModel(sportsApi);
    }

    @Override
    public BleSportsResultChartViewModel get() {
        // Each call builds a new view model and asks the provider again; nothing is cached here.
        return newInstance(this.dependencyProvider.get());
    }
}
