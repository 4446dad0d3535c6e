/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * KeepAliveSettingsActivity receives its injected fields when created.
 */
package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = KeepAliveSettingsActivity.class
)
@GeneratedEntryPoint
public interface KeepAliveSettingsActivityInjector {

    void injectKeepAliveSettingsActivity(KeepAliveSettingsActivity activity);
}
