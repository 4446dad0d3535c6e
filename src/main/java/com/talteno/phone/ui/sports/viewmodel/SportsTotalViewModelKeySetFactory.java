/*
 * Returns SportsTotalViewModel's key-set string via the module's getKey, wrapped in Dagger's null
 * check that throws a NullPointerException on null. get() forwards to keySet().
 */
package com.talteno.phone.ui.sports.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SportsTotalViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static SportsTotalViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(SportsTotalViewModelHiltModule.SportsTotalViewModelKey.getKey());
  }

  /**
   * One instance, created when this holder class is first loaded by create() and reused
   * afterwards.
   */
  private static final class InstanceHolder {
    static final SportsTotalViewModelKeySetFactory INSTANCE = new SportsTotalViewModelKeySetFactory();
  }
}
