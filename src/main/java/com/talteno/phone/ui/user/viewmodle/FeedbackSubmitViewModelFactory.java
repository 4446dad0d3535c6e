/*
 * Builds FeedbackSubmitViewModel objects on request from Dagger. It passes an AccountApi.Service
 * from the stored provider straight to the constructor. No field injection follows, so the API is
 * the view model's only dependency that is supplied here.
 */
package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@ScopeMetadata
public final class FeedbackSubmitViewModelFactory implements Factory<FeedbackSubmitViewModel> {
  private final Provider<AccountApi.Service> apiServiceProvider;

  public FeedbackSubmitViewModelFactory(Provider<AccountApi.Service> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeedbackSubmitViewModel get() {
    // Each call resolves the provider and returns a new object, with nothing cached.
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static entry point that stores the provider without resolving it.
   */
  public static FeedbackSubmitViewModelFactory create(
      Provider<AccountApi.Service> apiServiceProvider) {
    return new FeedbackSubmitViewModelFactory(apiServiceProvider);
  }

  public static FeedbackSubmitViewModel newInstance(AccountApi.Service api) {
    return new FeedbackSubmitViewModel(api);
  }
}
