package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import xb.c_2;

@InstallIn(c_2.class)
@fc.a_2(
    topLevelClass = com.talteno.phone.ui.blesports.BleSportsRecordListFragment.class
)
@hc.e_2
public interface BleSportsRecordListFragmentInjector {
  /**
   * Injects the members of the given record list fragment through this entry point.
   */
  void inject(BleSportsRecordListFragment fragment);
}
