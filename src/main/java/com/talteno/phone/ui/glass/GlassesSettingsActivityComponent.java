/*
 * Entry point through which the activity component injects GlassesSettingsActivity's members;
 * HiltInjectableActivity.inject calls it at most once per activity.
 */
package com.talteno.phone.ui.glass;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = GlassesSettingsActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface GlassesSettingsActivityComponent {
    void inject(GlassesSettingsActivity activity);
}
