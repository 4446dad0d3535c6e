package com.talteno.phone.base;

import api.ApiServices.AccountService;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class CommonViewModelUserApiFactory implements MembersInjector<CommonViewModel> {
    private final Provider<AccountService> userApiProvider;

    public CommonViewModelUserApiFactory(Provider<AccountService> provider) {
        this.userApiProvider = provider;
    }

    @Override
    public void a(CommonViewModel viewModel) {
        // Asks the provider again on every injection.
        injectUserApi(viewModel, this.userApiProvider.get());
    }

    public static MembersInjector<CommonViewModel> create(Provider<AccountService> provider) {
        return new CommonViewModelUserApiFactory(provider);
    }

    @InjectedFieldSignature("com.talteno.phone.base.CommonViewModel.userApi")
    public static void injectUserApi(CommonViewModel instance, AccountService userApi) {
        instance.userApi = userApi;
    }
}
