/*
 * Hilt entry point on the fragment component whose inject method fills the injectable fields of a
 * given BleSportsTabFragment.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BleSportsTabFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BleSportsTabFragmentInjector {
  void inject(BleSportsTabFragment fragment);
}
