/*
 * Member injector for MainViewModel. injectMembers takes an account service from its provider and
 * passes it, with the view model, to injectUserApi, the same step MainViewModelFactory.get
 * performs after construction.
 */
package com.talteno.phone.ui.main.viewmodel;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

import app.api.AccountApi;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class MainViewModelMembersInjector implements MembersInjector<MainViewModel> {
    private final Provider<AccountApi.Service> dependencyProvider;

    public MainViewModelMembersInjector(Provider<AccountApi.Service> provider) {
        this.dependencyProvider = provider;
    }

    public static MembersInjector<MainViewModel> create(Provider<AccountApi.Service> provider) {
        return new MainViewModelMembersInjector(provider);
    }

    @Override
    public void injectMembers(MainViewModel mainViewModel) {
        // A new value is fetched from the provider on every call; nothing is cached in this
        // injector.
        CommonViewModelUserApiFactory.injectUserApi(mainViewModel, this.dependencyProvider.get());
    }
}
