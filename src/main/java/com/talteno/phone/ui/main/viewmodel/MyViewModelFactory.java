/*
 * Builds a MyViewModel in two steps. The constructor gets an OTA service, then injectUserApi sets
 * an account service on the result. Each get() pulls fresh values from both providers and returns
 * a new, fully injected view model.
 */
package com.talteno.phone.ui.main.viewmodel;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.api.AccountApi;
import app.api.OtaService;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class MyViewModelFactory implements Factory<MyViewModel> {
    private final Provider<OtaService> firstDependencyProvider;
    private final Provider<AccountApi.Service> secondDependencyProvider;

    public MyViewModelFactory(Provider<OtaService> firstDependencyProvider, Provider<AccountApi.Service> secondDependencyProvider) {
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
    }

    public static MyViewModelFactory create(Provider<OtaService> firstDependencyProvider, Provider<AccountApi.Service> secondDependencyProvider) {
        return new MyViewModelFactory(firstDependencyProvider, secondDependencyProvider);
    }

    /**
     * Covers only the constructor argument; the account service still has to be set through
     * injectUserApi afterwards.
     */
    public static MyViewModel newInstance(OtaService otaService) {
        return new MyViewModel(otaService);
    }

    @Override
    public MyViewModel get() {
        // Construction comes first and member injection second, so the constructor runs before the
        // user API is assigned.
        MyViewModel newInstance = newInstance(this.firstDependencyProvider.get());
        // Same step as MyViewModelMembersInjector.injectMembers, using this factory's own account
        // provider.
        CommonViewModelUserApiFactory.injectUserApi(newInstance, this.secondDependencyProvider.get());
        return newInstance;
    }
}
