package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

@InstallIn(xb.a_2.class)
@fc.a_2(
    topLevelClass = com.talteno.phone.ui.blesports.BleSpecialSportsActivity.class
)
@hc.e_2
public interface BleSpecialSportsActivityInjector {
  /**
   * Injects the members of the given special sports activity through this entry point.
   */
  void inject(BleSpecialSportsActivity activity);
}
