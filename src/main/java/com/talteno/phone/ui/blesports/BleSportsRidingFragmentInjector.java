package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = BleSportsRidingFragment.class
)
@hc.e_2
public interface BleSportsRidingFragmentInjector {
  /**
   * Injects the members of the given riding fragment through this entry point.
   */
  void inject(BleSportsRidingFragment fragment);
}
