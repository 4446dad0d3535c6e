package com.talteno.phone.ui.user.viewmodle;

import app.api.AccountApi.AccountService;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@ScopeMetadata
public final class FeedbackSubmitViewModelFactory implements Factory<FeedbackSubmitViewModel> {
  private final Provider<AccountService> apiServiceProvider;

  public FeedbackSubmitViewModelFactory(Provider<AccountService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call builds a new instance with a value taken from the provider at that moment. The
   * AccountService goes in only through the constructor, with no later injection step.
   */
  @Override
  public FeedbackSubmitViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static FeedbackSubmitViewModelFactory create(
      Provider<AccountService> apiServiceProvider) {
    return new FeedbackSubmitViewModelFactory(apiServiceProvider);
  }

  public static FeedbackSubmitViewModel newInstance(AccountService api) {
    return new FeedbackSubmitViewModel(api);
  }
}
