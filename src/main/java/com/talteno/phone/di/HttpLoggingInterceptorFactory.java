/*
 * Dagger factory that returns NetWorkModule's logging interceptor and throws rather than pass on a
 * null result.
 */
package com.talteno.phone.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
public final class HttpLoggingInterceptorFactory {
  private HttpLoggingInterceptorFactory() {
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideHttpLoggingInterceptor());
  }
}
