/*
 * Declares the Hilt entry point in the fragment component that UserSettingsFragmentBase casts its
 * generated component to, in order to inject UserSettingsFragment.
 */
package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserSettingsFragment.class
)
@GeneratedEntryPoint
public interface UserSettingsFragmentInjector {

	void injectUserSettingsFragment(UserSettingsFragment fragment);
}
