/*
 * Dagger factory that builds an OtaService from a Retrofit instance. get fetches Retrofit from the
 * provider on each call and hands it to provideService, which delegates to
 * NetWorkModule.provideMainApi. The factory stores nothing but the provider, so repeated get calls
 * reach the module repeatedly.
 */
package com.talteno.phone.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

import app.api.OtaService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkServiceFactory implements Factory<OtaService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OtaService get() {
    return provideService(retrofitProvider.get());
  }

  public static NetworkServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkServiceFactory(retrofitProvider);
  }

  public static OtaService provideService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if provideMainApi yields null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideMainApi(retrofit));
  }
}
