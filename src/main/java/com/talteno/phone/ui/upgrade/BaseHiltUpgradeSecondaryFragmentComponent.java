/*
 * Entry point in the fragment component whose inject fills the fields of an
 * UpgradeSecondaryFragment; BaseHiltUpgradeSecondaryFragment casts its component to this
 * interface.
 */
package com.talteno.phone.ui.upgrade;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpgradeSecondaryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseHiltUpgradeSecondaryFragmentComponent {
  void inject(UpgradeSecondaryFragment upgradeSecondaryFragment);
}
