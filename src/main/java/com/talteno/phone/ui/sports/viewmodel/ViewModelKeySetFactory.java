/*
 * Supplies a key-set string taken from
 * SportsRideViewModelModule.ViewModelKeyModule.provideViewModelKey. The value passes through
 * Dagger's null check, so a null value throws a NullPointerException, and get() forwards to
 * keySet().
 */
package com.talteno.phone.ui.sports.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(SportsRideViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  /**
   * Single shared instance, built on the first create() call when this holder class is loaded.
   */
  private static final class InstanceHolder {
    static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
