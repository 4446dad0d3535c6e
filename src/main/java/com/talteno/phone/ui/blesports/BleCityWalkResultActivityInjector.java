/*
 * Hilt entry point on the activity component whose inject method fills the injectable fields of a
 * given BleCityWalkResultActivity.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = com.talteno.phone.ui.blesports.BleCityWalkResultActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleCityWalkResultActivityInjector {
  void inject(BleCityWalkResultActivity activity);
}
