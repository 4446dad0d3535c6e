/*
 * Hilt entry point on the fragment component whose inject method fills the injectable fields of a
 * given BleSportsResultStepRateFragment.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BleSportsResultStepRateFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSportsResultStepRateFragmentInjector {
  void inject(BleSportsResultStepRateFragment fragment);
}
