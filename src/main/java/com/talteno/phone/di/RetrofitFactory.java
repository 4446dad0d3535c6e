/*
 * Dagger factory that passes the application, OkHttpClient and Moshi it is given straight to
 * NetWorkModule's provideRetrofit, and throws if the Retrofit it gets back is null.
 */
package com.talteno.phone.di;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@DaggerGenerated
public final class RetrofitFactory {
  private RetrofitFactory() {
  }

  public static Retrofit provideRetrofit(Application application, OkHttpClient okHttpClient,
      Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(NetWorkModule.INSTANCE.provideRetrofit(application, okHttpClient, moshi));
  }
}
