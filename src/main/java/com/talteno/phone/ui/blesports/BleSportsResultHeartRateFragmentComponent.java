/*
 * Declares a Hilt entry point, installed in FragmentComponent and tied to
 * BleSportsResultHeartRateFragment. Its one inject method fills that fragment's injected members.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BleSportsResultHeartRateFragment.class)
@GeneratedEntryPoint
public interface BleSportsResultHeartRateFragmentComponent {
    void inject(BleSportsResultHeartRateFragment fragment);
}
