/*
 * Builds a MainViewModel in two steps. First the constructor receives an OTA service, an account
 * service and a road book service. Then injectUserApi sets a further account service on the new
 * object. Each get() draws fresh values from all four providers and returns a new view model with
 * both steps done.
 */
package com.talteno.phone.ui.main.viewmodel;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.api.AccountApi;
import app.api.OtaService;
import app.api.RoadBookService;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class MainViewModelFactory implements Factory<MainViewModel> {
    private final Provider<OtaService> firstDependencyProvider;
    private final Provider<RoadBookService> thirdDependencyProvider;
    private final Provider<AccountApi.Service> fourthDependencyProvider;
    /**
     * Two separate AccountApi.Service providers are kept: this one feeds the constructor, and the
     * fourth feeds injectUserApi.
     */
    private final Provider<AccountApi.Service> secondDependencyProvider;

    /**
     * Parameter order is OTA, account, road book, account, which differs from the field
     * declaration order; create() and callers must pass providers in this order.
     */
    public MainViewModelFactory(Provider<OtaService> firstDependencyProvider, Provider<AccountApi.Service> secondDependencyProvider, Provider<RoadBookService> thirdDependencyProvider, Provider<AccountApi.Service> fourthDependencyProvider) {
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
        this.fourthDependencyProvider = fourthDependencyProvider;
    }

    public static MainViewModelFactory create(Provider<OtaService> firstDependencyProvider, Provider<AccountApi.Service> secondDependencyProvider, Provider<RoadBookService> thirdDependencyProvider, Provider<AccountApi.Service> fourthDependencyProvider) {
        return new MainViewModelFactory(firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider, fourthDependencyProvider);
    }

    /**
     * Takes only the three constructor arguments; the user API is not set here and must be
     * injected separately, as get() does.
     */
    public static MainViewModel newInstance(OtaService otaService, AccountApi.Service accountService, RoadBookService roadBookService) {
        return new MainViewModel(otaService, accountService, roadBookService);
    }

    @Override
    public MainViewModel get() {
        MainViewModel newInstance = newInstance(this.firstDependencyProvider.get(), this.secondDependencyProvider.get(), this.thirdDependencyProvider.get());
        // Runs after construction, so code in the MainViewModel constructor cannot see the value
        // set here. MainViewModelMembersInjector repeats this same step.
        CommonViewModelUserApiFactory.injectUserApi(newInstance, this.fourthDependencyProvider.get());
        return newInstance;
    }
}
