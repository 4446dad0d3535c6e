package com.talteno.phone.ui.main.viewmodel;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

import app.api.AccountApi;

import vb.g_2;

@dagger.internal.e_2
@dagger.internal.r_2
public final class MyViewModelMembersInjector implements g_2<MyViewModel> {
    private final Provider<AccountApi.AccountService> dependencyProvider;

    public MyViewModelMembersInjector(Provider<AccountApi.AccountService> provider) {
        this.dependencyProvider = provider;
    }

    public static g_2<MyViewModel> create(Provider<AccountApi.AccountService> provider) {
        return new MyViewModelMembersInjector(provider);
    }

    @Override
    public void a(MyViewModel myViewModel) {
        // Queries the provider on every call rather than holding one AccountService.
        CommonViewModelUserApiFactory.injectUserApi(myViewModel, this.dependencyProvider.get());
    }
}
