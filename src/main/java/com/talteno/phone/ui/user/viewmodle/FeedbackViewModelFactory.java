/*
 * Builds FeedbackViewModel objects on request from Dagger. It hands an AccountApi.Service from the
 * stored provider directly to the constructor. Nothing is set afterwards, so the view model is
 * complete once the constructor returns.
 */
package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@ScopeMetadata
public final class FeedbackViewModelFactory implements Factory<FeedbackViewModel> {
  private final Provider<AccountApi.Service> apiServiceProvider;

  public FeedbackViewModelFactory(Provider<AccountApi.Service> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // The provider is resolved again on every call, and the result is a new object each time.
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static entry point that wraps the provider without calling it.
   */
  public static FeedbackViewModelFactory create(Provider<AccountApi.Service> apiServiceProvider) {
    return new FeedbackViewModelFactory(apiServiceProvider);
  }

  public static FeedbackViewModel newInstance(AccountApi.Service api) {
    return new FeedbackViewModel(api);
  }
}
