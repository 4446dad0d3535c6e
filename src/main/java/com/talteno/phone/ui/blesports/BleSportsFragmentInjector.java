/*
 * Hilt entry point on the fragment component whose inject method fills the injectable fields of a
 * BleSportsFragment.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BleSportsFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSportsFragmentInjector {
  void inject(BleSportsFragment fragment);
}
