/*
 * Builds UserViewModel objects on request from Dagger. get() constructs the object with an
 * OtaService, then sets an AccountApi.Service on it through
 * CommonViewModelUserApiFactory.injectUserApi. The order matters, because the API is applied to an
 * instance that must already exist.
 */
package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi;
import app.api.OtaService;
import com.talteno.phone.base.CommonViewModelUserApiFactory;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@ScopeMetadata
public final class UserViewModelFactory implements Factory<UserViewModel> {
  /**
   * Source of the constructor argument, queried once per get() call.
   */
  private final Provider<OtaService> userRepositoryProvider;

  /**
   * Source of the user API that is set after construction.
   */
  private final Provider<AccountApi.Service> apiServiceProvider;

  public UserViewModelFactory(Provider<OtaService> userRepositoryProvider,
      Provider<AccountApi.Service> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserViewModel get() {
    // Each call yields a new instance, and it is fully prepared before it is returned.
    UserViewModel instance = newInstance(userRepositoryProvider.get());
    CommonViewModelUserApiFactory.injectUserApi(instance, apiServiceProvider.get());
    return instance;
  }

  public static UserViewModelFactory create(Provider<OtaService> userRepositoryProvider,
      Provider<AccountApi.Service> apiServiceProvider) {
    return new UserViewModelFactory(userRepositoryProvider, apiServiceProvider);
  }

  public static UserViewModel newInstance(OtaService userRepository) {
    return new UserViewModel(userRepository);
  }
}
