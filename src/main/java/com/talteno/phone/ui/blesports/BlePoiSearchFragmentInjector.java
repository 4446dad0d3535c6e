package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = BlePoiSearchFragment.class
)
@hc.e_2
public interface BlePoiSearchFragmentInjector {
  /**
   * Injects the members of the given POI search fragment through this entry point.
   */
  void inject(BlePoiSearchFragment fragment);
}
