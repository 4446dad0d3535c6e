/*
 * Dagger factory that builds a CityWalkService from a Retrofit instance. get pulls Retrofit from
 * its provider and passes it to provideService, which calls NetWorkModule.provideThirdApi. This
 * class keeps no instance of its own, so each get calls the module again.
 */
package com.talteno.phone.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

import app.api.CityWalkService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AuthServiceFactory implements Factory<CityWalkService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CityWalkService get() {
    return provideService(retrofitProvider.get());
  }

  public static AuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthServiceFactory(retrofitProvider);
  }

  public static CityWalkService provideService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideThirdApi(retrofit));
  }
}
