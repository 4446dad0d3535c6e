/*
 * Dagger factory that builds a RoadBookService from a Retrofit instance. get pulls Retrofit from
 * its provider on each call and passes it to provideService, which delegates to
 * NetWorkModule.provideFourthApi. Only the provider is stored, so no service instance is kept
 * here.
 */
package com.talteno.phone.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

import app.api.RoadBookService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UploadServiceFactory implements Factory<RoadBookService> {
  private final Provider<Retrofit> retrofitProvider;

  public UploadServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoadBookService get() {
    return provideService(retrofitProvider.get());
  }

  public static UploadServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new UploadServiceFactory(retrofitProvider);
  }

  public static RoadBookService provideService(Retrofit retrofit) {
    // A null service from provideFourthApi is rejected here: checkNotNullFromProvides throws
    // NullPointerException rather than returning it.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideFourthApi(retrofit));
  }
}
