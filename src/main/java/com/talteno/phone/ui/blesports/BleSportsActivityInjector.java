/*
 * Hilt entry point installed on the fragment component whose inject method fills the injectable
 * fields of a given BleSportsActivity.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = com.talteno.phone.ui.blesports.BleSportsActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSportsActivityInjector {
  void inject(BleSportsActivity activity);
}
