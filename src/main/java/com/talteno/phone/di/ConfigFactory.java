/*
 * Dagger factory that builds a NetworkCheckInterceptor from a Context, recorded in the metadata as
 * the application-context qualifier. get pulls the Context from its provider and passes it to
 * provideConfig, which delegates to NetWorkModule.provideConnectivityInterceptor.
 * OkHttpClientFactory later receives this interceptor through its second provider.
 */
package com.talteno.phone.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.interceptor.NetworkCheckInterceptor;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ConfigFactory implements Factory<NetworkCheckInterceptor> {
  private final Provider<Context> contextProvider;

  public ConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkCheckInterceptor get() {
    return provideConfig(contextProvider.get());
  }

  public static ConfigFactory create(Provider<Context> contextProvider) {
    return new ConfigFactory(contextProvider);
  }

  public static NetworkCheckInterceptor provideConfig(Context context) {
    // checkNotNullFromProvides turns a null interceptor from the module into a
    // NullPointerException at creation time.
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideConnectivityInterceptor(context));
  }
}
