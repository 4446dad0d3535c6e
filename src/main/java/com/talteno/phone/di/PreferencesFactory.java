/*
 * Dagger factory that, unlike the network factories, is handed the AppModule instance and calls
 * its provider with the application, rejecting a null result.
 */
package com.talteno.phone.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PreferencesFactory {
  private PreferencesFactory() {
  }

  public static SharedPreferences providePreferences(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(application));
  }
}
