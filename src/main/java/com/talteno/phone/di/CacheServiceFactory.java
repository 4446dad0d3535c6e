/*
 * Dagger factory that builds AccountApi.Service from a Retrofit instance taken from its provider.
 * Each get pulls Retrofit afresh and delegates to NetWorkModule.provideNestedApi through the
 * static provideService. The static provideService also lets callers that already hold a Retrofit
 * skip the provider.
 */
package com.talteno.phone.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

import app.api.AccountApi.Service;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CacheServiceFactory implements Factory<Service> {
  private final Provider<Retrofit> retrofitProvider;

  public CacheServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Service get() {
    return provideService(retrofitProvider.get());
  }

  public static CacheServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new CacheServiceFactory(retrofitProvider);
  }

  public static Service provideService(Retrofit retrofit) {
    // A null result from provideNestedApi makes checkNotNullFromProvides throw
    // NullPointerException instead of handing null to the graph.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideNestedApi(retrofit));
  }
}
