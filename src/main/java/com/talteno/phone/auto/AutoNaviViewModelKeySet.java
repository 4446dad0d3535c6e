package com.talteno.phone.auto;

/**
 * The key of AutoNaviViewModel in Hilt's view-model map, as the component asks for it.
 */
public final class AutoNaviViewModelKeySet {
  private AutoNaviViewModelKeySet() {
  }

  public static String viewModelKey() {
    return AutoNaviViewModelHiltModule.Key.getKey();
  }
}
