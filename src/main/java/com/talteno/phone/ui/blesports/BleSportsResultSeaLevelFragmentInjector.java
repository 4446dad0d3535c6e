/*
 * Hilt entry point on the fragment component whose inject method fills the injectable fields of a
 * given BleSportsResultSeaLevelFragment.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BleSportsResultSeaLevelFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSportsResultSeaLevelFragmentInjector {
  void inject(BleSportsResultSeaLevelFragment fragment);
}
