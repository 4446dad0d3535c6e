/*
 * Dagger members injector for CommonViewModel: injectMembers takes a Service from the provider and
 * hands it to injectUserApi, which writes it into the userApi field; create wraps a provider in a
 * new injector.
 */
package com.talteno.phone.base;

import app.api.AccountApi.Service;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class CommonViewModelUserApiFactory implements MembersInjector<CommonViewModel> {
    private final Provider<Service> userApiProvider;

    public CommonViewModelUserApiFactory(Provider<Service> provider) {
        this.userApiProvider = provider;
    }

    @Override
    public void injectMembers(CommonViewModel viewModel) {
        // get() runs on each injection, so the provider's own scoping decides whether view models
        // share one Service.
        injectUserApi(viewModel, this.userApiProvider.get());
    }

    public static MembersInjector<CommonViewModel> create(Provider<Service> provider) {
        return new CommonViewModelUserApiFactory(provider);
    }

    @InjectedFieldSignature("com.talteno.phone.base.CommonViewModel.userApi")
    public static void injectUserApi(CommonViewModel instance, Service userApi) {
        instance.userApi = userApi;
    }
}
