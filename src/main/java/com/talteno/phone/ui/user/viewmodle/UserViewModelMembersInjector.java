package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi.AccountService;
import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

@dagger.internal.e_2
@dagger.internal.r_2
public final class UserViewModelMembersInjector implements vb.g_2<UserViewModel> {
  private final Provider<AccountService> apiServiceProvider;

  public UserViewModelMembersInjector(Provider<AccountService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static vb.g_2<UserViewModel> create(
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
