package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi.AccountService;
import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class UserViewModelMembersInjector implements dagger.MembersInjector<UserViewModel> {
  private final Provider<AccountService> apiServiceProvider;

  public UserViewModelMembersInjector(Provider<AccountService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<UserViewModel> create(
      Provider<AccountService> apiServiceProvider) {
    return new UserViewModelMembersInjector(apiServiceProvider);
  }

  /**
   * Sets the AccountService on an existing instance, the same step the factory's get() runs after
   * construction. Constructor arguments are untouched.
   */
  @Override
  public void a(UserViewModel instance) {
    CommonViewModelUserApiFactory.injectUserApi(instance, apiServiceProvider.get());
  }
}
