/*
 * Hilt entry point on the activity component whose inject method fills the injectable fields of a
 * given BleSpecialSportsActivity.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = com.talteno.phone.ui.blesports.BleSpecialSportsActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSpecialSportsActivityInjector {
  void inject(BleSpecialSportsActivity activity);
}
