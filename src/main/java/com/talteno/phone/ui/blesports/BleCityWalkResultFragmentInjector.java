/*
 * Declares the single hook that the fragment-scoped component implements to fill the injected
 * members of a BleCityWalkResultFragment.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BleCityWalkResultFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface BleCityWalkResultFragmentInjector {
  // Because the interface is installed in FragmentComponent, a caller holding that component can
  // cast it to this type and call inject.
  void inject(BleCityWalkResultFragment BleCityWalkResultFragment);
}
