/*
 * Dagger factory that builds the OkHttpClient from two inputs: an HttpLoggingInterceptor and the
 * NetworkCheckInterceptor made by ConfigFactory. get asks both providers for a value on every
 * call, logging first, and passes them to provideOkHttpClient. provideOkHttpClient delegates to
 * NetWorkModule.provideOkHttpClient and rejects a null result.
 */
package com.talteno.phone.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.interceptor.NetworkCheckInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Supplies the NetworkCheckInterceptor, the second argument to
   * NetWorkModule.provideOkHttpClient.
   */
  private final Provider<NetworkCheckInterceptor> configProvider;

  public OkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<NetworkCheckInterceptor> configProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are called on every get, so this factory by itself caches neither interceptor
    // nor client.
    return provideOkHttpClient(loggingInterceptorProvider.get(), configProvider.get());
  }

  public static OkHttpClientFactory create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<NetworkCheckInterceptor> configProvider) {
    return new OkHttpClientFactory(loggingInterceptorProvider, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
      NetworkCheckInterceptor config) {
    // Arguments reach the module in the same order as the parameters; a null client from the
    // module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideOkHttpClient(loggingInterceptor, config));
  }
}
