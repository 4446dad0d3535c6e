package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

@InstallIn(xb.a_2.class)
@fc.a_2(
    topLevelClass = com.talteno.phone.ui.blesports.BleZallaBexActivity.class
)
@hc.e_2
public interface BleZallaBexActivityInjector {
  /**
   * Injects the members of the given home activity through this entry point.
   */
  void inject(BleZallaBexActivity activity);
}
