/*
 * Sets the user API on a BindMobileViewModel that already exists. injectMembers fetches an
 * AccountApi.Service from the stored provider and passes it with the instance to
 * CommonViewModelUserApiFactory.injectUserApi. The factory's get() makes that same call right
 * after construction.
 */
package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi;
import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class BindMobileViewModelMembersInjector implements dagger.MembersInjector<BindMobileViewModel> {
  private final Provider<AccountApi.Service> apiServiceProvider;

  public BindMobileViewModelMembersInjector(Provider<AccountApi.Service> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<BindMobileViewModel> create(
      Provider<AccountApi.Service> apiServiceProvider) {
    return new BindMobileViewModelMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BindMobileViewModel instance) {
    // The provider is asked again on every call, so injecting twice fetches the service twice.
    CommonViewModelUserApiFactory.injectUserApi(instance, apiServiceProvider.get());
  }
}
