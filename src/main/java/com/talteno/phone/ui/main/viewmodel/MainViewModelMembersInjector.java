package com.talteno.phone.ui.main.viewmodel;

import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

import app.api.AccountApi;

import vb.g_2;

@dagger.internal.e_2
@dagger.internal.r_2
public final class MainViewModelMembersInjector implements g_2<MainViewModel> {
    private final Provider<AccountApi.AccountService> dependencyProvider;

    public MainViewModelMembersInjector(Provider<AccountApi.AccountService> provider) {
        this.dependencyProvider = provider;
    }

    public static g_2<MainViewModel> create(Provider<AccountApi.AccountService> provider) {
        return new MainViewModelMembersInjector(provider);
    }

    @Override
    public void a(MainViewModel mainViewModel) {
        // Queries the provider on every call rather than holding one AccountService.
        CommonViewModelUserApiFactory.injectUserApi(mainViewModel, this.dependencyProvider.get());
    }
}
