package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

@InstallIn(xb.a_2.class)
@fc.a_2(
    topLevelClass = com.talteno.phone.ui.blesports.BleCityWalkResultActivity.class
)
@hc.e_2
public interface BleCityWalkResultActivityInjector {
  /**
   * Injects the members of the given city walk result activity through this entry point.
   */
  void inject(BleCityWalkResultActivity activity);
}
