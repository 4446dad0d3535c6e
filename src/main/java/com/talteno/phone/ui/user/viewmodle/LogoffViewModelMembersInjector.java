/*
 * Sets the user API on a LogoffViewModel that already exists. injectMembers resolves an
 * AccountApi.Service from the stored provider and passes it with the instance to
 * CommonViewModelUserApiFactory.injectUserApi. This is the same step the factory performs after
 * construction.
 */
package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi;
import com.talteno.phone.base.CommonViewModelUserApiFactory;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class LogoffViewModelMembersInjector implements dagger.MembersInjector<LogoffViewModel> {
  private final Provider<AccountApi.Service> apiServiceProvider;

  public LogoffViewModelMembersInjector(Provider<AccountApi.Service> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<LogoffViewModel> create(
      Provider<AccountApi.Service> apiServiceProvider) {
    return new LogoffViewModelMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LogoffViewModel instance) {
    // The provider is resolved anew on each call rather than cached.
    CommonViewModelUserApiFactory.injectUserApi(instance, apiServiceProvider.get());
  }
}
