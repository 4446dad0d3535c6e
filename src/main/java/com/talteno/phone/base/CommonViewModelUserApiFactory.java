package com.talteno.phone.base;

import api.ApiServices.AccountService;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.r_2;

import javax.inject.Provider;

import vb.g_2;

@e_2
@r_2
public final class CommonViewModelUserApiFactory implements g_2<CommonViewModel> {
    private final Provider<AccountService> userApiProvider;

    public CommonViewModelUserApiFactory(Provider<AccountService> provider) {
        this.userApiProvider = provider;
    }

    @Override
    public void a(CommonViewModel viewModel) {
        // Asks the provider again on every injection.
        injectUserApi(viewModel, this.userApiProvider.get());
    }

    public static g_2<CommonViewModel> create(Provider<AccountService> provider) {
        return new CommonViewModelUserApiFactory(provider);
    }

    @InjectedFieldSignature("com.talteno.phone.base.CommonViewModel.userApi")
    public static void injectUserApi(CommonViewModel instance, AccountService userApi) {
        instance.userApi = userApi;
    }
}
