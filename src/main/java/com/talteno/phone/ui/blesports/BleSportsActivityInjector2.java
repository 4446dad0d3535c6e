/*
 * Declares the single hook that the activity-scoped component implements to fill the injected
 * members of a BleSportsActivity2.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BleSportsActivity2.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface BleSportsActivityInjector2 {
  // Because the interface is installed in ActivityComponent, that component can be cast to this
  // type to inject the activity.
  void inject(BleSportsActivity2 BleSportsActivity2);
}
