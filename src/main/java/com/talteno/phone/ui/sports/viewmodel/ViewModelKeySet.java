/*
 * Supplies one string to the HiltViewModelMap key set: get() and the static viewModelKey() both
 * return the key read from
 * SportsRecordListViewModelHiltModule.SportsRecordListViewModelKey.getKey().
 */
package com.talteno.phone.ui.sports.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static ViewModelKeySet create() {
    // Every call returns the one shared instance, which the nested holder class creates on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static String viewModelKey() {
    // checkNotNullFromProvides throws if getKey() returns null, because a provided binding may not
    // be null.
    return Preconditions.checkNotNullFromProvides(SportsRecordListViewModelHiltModule.SportsRecordListViewModelKey.getKey());
  }

  private static final class InstanceHolder {
    private static final ViewModelKeySet INSTANCE = new ViewModelKeySet();
  }
}
