package com.talteno.phone.ui.glass;

import dagger.hilt.e_2;

import fc.a_2;

import xb.c_2;

@e_2(c_2.class)
@a_2(topLevelClass = ForwardNotificationSettingsFragment.class)
@hc.e_2
public interface ForwardNotificationSettingsFragmentComponent {
    /**
     * Takes the concrete fragment type, so callers must cast to it before injecting.
     */
    void inject(ForwardNotificationSettingsFragment fragment);
}
