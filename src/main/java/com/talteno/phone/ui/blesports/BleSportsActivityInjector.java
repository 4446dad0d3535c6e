package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = com.talteno.phone.ui.blesports.BleSportsActivity.class
)
@hc.e_2
public interface BleSportsActivityInjector {
  /**
   * Injects the members of the given activity instance through this entry point.
   */
  void inject(BleSportsActivity activity);
}
