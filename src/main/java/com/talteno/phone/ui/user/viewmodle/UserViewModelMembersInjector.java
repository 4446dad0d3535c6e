/*
 * Sets the user API on a UserViewModel that already exists. injectMembers fetches an
 * AccountApi.Service from the stored provider and passes it with the instance to
 * CommonViewModelUserApiFactory.injectUserApi, matching the step the factory runs after
 * construction.
 */
package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi;
import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class UserViewModelMembersInjector implements dagger.MembersInjector<UserViewModel> {
  private final Provider<AccountApi.Service> apiServiceProvider;

  public UserViewModelMembersInjector(Provider<AccountApi.Service> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<UserViewModel> create(
      Provider<AccountApi.Service> apiServiceProvider) {
    return new UserViewModelMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UserViewModel instance) {
    // A new provider lookup happens on every call, so repeated injection fetches the service
    // repeatedly.
    CommonViewModelUserApiFactory.injectUserApi(instance, apiServiceProvider.get());
  }
}
