/*
 * Hilt entry point on the activity component whose inject method fills the injectable fields of a
 * given BleSportsRecordListActivity.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = com.talteno.phone.ui.blesports.BleSportsRecordListActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSportsRecordListActivityInjector {
  void inject(BleSportsRecordListActivity activity);
}
