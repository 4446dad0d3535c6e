/*
 * Hilt entry point on the activity component; BaseHiltActivity casts its generated component to
 * this type to inject a LauncherActivityBase.
 */
package com.talteno.phone.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LauncherActivityBase.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LauncherActivityComponent {
  void injectLauncherActivity(LauncherActivityBase activity);
}
