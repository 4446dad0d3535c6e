/*
 * Entry point installed in the activity component, exposing inject so the component can fill the
 * fields of a UserRealNameActivity.
 */
package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserRealNameActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserRealNameActivityComponent {
  void inject(UserRealNameActivity userRealNameActivity);
}
