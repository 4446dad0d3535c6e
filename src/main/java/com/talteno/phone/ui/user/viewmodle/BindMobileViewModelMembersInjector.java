package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi.AccountService;
import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class BindMobileViewModelMembersInjector implements dagger.MembersInjector<BindMobileViewModel> {
  private final Provider<AccountService> apiServiceProvider;

  public BindMobileViewModelMembersInjector(Provider<AccountService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<BindMobileViewModel> create(
      Provider<AccountService> apiServiceProvider) {
    return new BindMobileViewModelMembersInjector(apiServiceProvider);
  }

  /**
   * Sets the AccountService on an instance that already exists, the same step the factory's get()
   * runs after construction. Constructor arguments are not touched.
   */
  @Override
  public void a(BindMobileViewModel instance) {
    CommonViewModelUserApiFactory.injectUserApi(instance, apiServiceProvider.get());
  }
}
