package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

@InstallIn(xb.a_2.class)
@fc.a_2(
    topLevelClass = com.talteno.phone.ui.blesports.BleSportsRecordListActivity.class
)
@hc.e_2
public interface BleSportsRecordListActivityInjector {
  /**
   * Injects the members of the given record list activity through this entry point.
   */
  void inject(BleSportsRecordListActivity activity);
}
