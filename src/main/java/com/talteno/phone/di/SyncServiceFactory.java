/*
 * Dagger factory that builds a SportsApi from a Retrofit instance. get fetches Retrofit from the
 * provider and passes it to provideService, which delegates to NetWorkModule.provideFifthApi. The
 * factory keeps only the provider, so each get goes back to the module.
 */
package com.talteno.phone.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

import app.api.SportsApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncServiceFactory implements Factory<SportsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SyncServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SportsApi get() {
    return provideService(retrofitProvider.get());
  }

  public static SyncServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new SyncServiceFactory(retrofitProvider);
  }

  public static SportsApi provideService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when provideFifthApi returns null, and
    // otherwise passes the service through.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideFifthApi(retrofit));
  }
}
