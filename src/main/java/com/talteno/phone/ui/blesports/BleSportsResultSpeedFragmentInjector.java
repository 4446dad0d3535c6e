/*
 * Hilt entry point on the fragment component whose inject method fills the injectable fields of a
 * given BleSportsResultSpeedFragment.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BleSportsResultSpeedFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSportsResultSpeedFragmentInjector {
  void inject(BleSportsResultSpeedFragment fragment);
}
