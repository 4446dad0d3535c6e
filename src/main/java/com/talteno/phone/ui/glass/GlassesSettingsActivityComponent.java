package com.talteno.phone.ui.glass;

import dagger.hilt.e_2;

import xb.a_2;

@e_2(a_2.class)
@fc.a_2(topLevelClass = GlassesSettingsActivity.class)
@hc.e_2
public interface GlassesSettingsActivityComponent {
    /**
     * Takes the concrete activity type, so callers must cast to it before injecting.
     */
    void inject(GlassesSettingsActivity activity);
}
