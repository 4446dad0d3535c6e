/*
 * Declares the Hilt entry point in the fragment component that UserInfoFragmentBase uses to inject
 * UserInfoFragment.
 */
package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserInfoFragment.class
)
@GeneratedEntryPoint
public interface UserInfoFragmentInjector {

    void injectUserInfoFragment(UserInfoFragment fragment);
}
