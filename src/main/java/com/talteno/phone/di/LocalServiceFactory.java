/*
 * Dagger factory that builds a SecondaryApi from a Retrofit instance. get fetches Retrofit from
 * its provider on each call and passes it to provideService, which delegates to
 * NetWorkModule.provideSecondaryApi. The factory holds only the provider and keeps no built
 * instance.
 */
package com.talteno.phone.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

import app.remote.SecondaryApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LocalServiceFactory implements Factory<SecondaryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public LocalServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SecondaryApi get() {
    return provideService(retrofitProvider.get());
  }

  public static LocalServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new LocalServiceFactory(retrofitProvider);
  }

  public static SecondaryApi provideService(Retrofit retrofit) {
    // If provideSecondaryApi returns null, checkNotNullFromProvides throws NullPointerException
    // rather than returning it.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideSecondaryApi(retrofit));
  }
}
