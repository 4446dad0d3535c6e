package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = BleSportsFragment.class
)
@hc.e_2
public interface BleSportsFragmentInjector {
  /**
   * Injects the members of the given fragment instance through this entry point.
   */
  void inject(BleSportsFragment fragment);
}
