/*
 * Produces PoiSearchViewModel instances with no dependencies. Each get() calls the constructor
 * anew, and the factory itself is a single lazily created object.
 */
package com.talteno.phone.ui.sports.viewmodel;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PoiSearchViewModelFactory implements Factory<PoiSearchViewModel> {
  @Override
  public PoiSearchViewModel get() {
    return newInstance();
  }

  public static PoiSearchViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PoiSearchViewModel newInstance() {
    return new PoiSearchViewModel();
  }

  /**
   * Loaded on the first create() call, where JVM class initialization yields exactly one instance.
   */
  private static final class InstanceHolder {
    static final PoiSearchViewModelFactory INSTANCE = new PoiSearchViewModelFactory();
  }
}
