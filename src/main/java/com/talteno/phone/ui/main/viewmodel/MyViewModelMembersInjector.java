/*
 * Member injector for MyViewModel. injectMembers fetches an account service from its provider and
 * hands it, with the view model, to injectUserApi, as MyViewModelFactory.get does after
 * construction.
 */
package com.talteno.phone.ui.main.viewmodel;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

import app.api.AccountApi;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class MyViewModelMembersInjector implements MembersInjector<MyViewModel> {
    private final Provider<AccountApi.Service> dependencyProvider;

    public MyViewModelMembersInjector(Provider<AccountApi.Service> provider) {
        this.dependencyProvider = provider;
    }

    public static MembersInjector<MyViewModel> create(Provider<AccountApi.Service> provider) {
        return new MyViewModelMembersInjector(provider);
    }

    @Override
    public void injectMembers(MyViewModel myViewModel) {
        // The provider is called on each injection, so repeated calls may pass different service
        // objects.
        CommonViewModelUserApiFactory.injectUserApi(myViewModel, this.dependencyProvider.get());
    }
}
