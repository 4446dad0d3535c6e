/*
 * Declares a Hilt entry point, installed in FragmentComponent and tied to
 * BleSportsResultPaceFragment. Its one inject method fills that fragment's injected members.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BleSportsResultPaceFragment.class)
@GeneratedEntryPoint
public interface BleSportsResultPaceFragmentComponent {
    void inject(BleSportsResultPaceFragment fragment);
}
