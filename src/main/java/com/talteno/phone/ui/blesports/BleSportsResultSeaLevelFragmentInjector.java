package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = BleSportsResultSeaLevelFragment.class
)
@hc.e_2
public interface BleSportsResultSeaLevelFragmentInjector {
  /**
   * Injects the members of the given sea-level result fragment through this entry point.
   */
  void inject(BleSportsResultSeaLevelFragment fragment);
}
