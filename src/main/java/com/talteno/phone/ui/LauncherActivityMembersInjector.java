/*
 * Dagger members injector that sets a LauncherActivityBase's preferences field, taking a value
 * from the provider each time injectMembers runs.
 */
package com.talteno.phone.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivityBase> {
  private final Provider<SharedPreferences> preferencesProvider;

  public LauncherActivityMembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LauncherActivityBase> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new LauncherActivityMembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(LauncherActivityBase instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static setter usable without an injector instance; it writes the field directly, so the field
   * must be visible within this package.
   */
  @InjectedFieldSignature("com.talteno.phone.ui.LauncherActivityBase.preferences")
  public static void injectPreferences(LauncherActivityBase instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
