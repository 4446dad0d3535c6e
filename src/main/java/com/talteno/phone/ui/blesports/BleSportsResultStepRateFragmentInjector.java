package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = BleSportsResultStepRateFragment.class
)
@hc.e_2
public interface BleSportsResultStepRateFragmentInjector {
  /**
   * Injects the members of the given step-rate result fragment through this entry point.
   */
  void inject(BleSportsResultStepRateFragment fragment);
}
