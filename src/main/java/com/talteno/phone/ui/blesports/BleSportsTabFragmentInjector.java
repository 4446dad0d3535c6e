package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = BleSportsTabFragment.class
)
@hc.e_2
public interface BleSportsTabFragmentInjector {
  /**
   * Injects the members of the given tab fragment through this entry point.
   */
  void inject(BleSportsTabFragment fragment);
}
