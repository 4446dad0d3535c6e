package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = BleSportsResultSpeedFragment.class
)
@hc.e_2
public interface BleSportsResultSpeedFragmentInjector {
  /**
   * Injects the members of the given speed result fragment through this entry point.
   */
  void inject(BleSportsResultSpeedFragment fragment);
}
