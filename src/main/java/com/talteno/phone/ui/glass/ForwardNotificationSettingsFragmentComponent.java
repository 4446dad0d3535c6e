/*
 * Entry point through which the fragment component fills the injected members of
 * ForwardNotificationSettingsFragment; HiltInjectableFragment.inject calls it at most once per
 * fragment.
 */
package com.talteno.phone.ui.glass;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ForwardNotificationSettingsFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ForwardNotificationSettingsFragmentComponent {
    void inject(ForwardNotificationSettingsFragment fragment);
}
