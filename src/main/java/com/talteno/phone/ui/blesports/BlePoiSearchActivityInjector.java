/*
 * Declares the single hook that the activity-scoped component implements to fill the injected
 * members of a BlePoiSearchActivity.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BlePoiSearchActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface BlePoiSearchActivityInjector {
  // Because the interface is installed in ActivityComponent, that component implements this
  // method, so a cast of the component reaches it.
  void inject(BlePoiSearchActivity BlePoiSearchActivity);
}
