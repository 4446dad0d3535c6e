/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * BindMobileFragment receives its injected fields.
 */
package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BindMobileFragment.class
)
@GeneratedEntryPoint
public interface BindMobileFragmentInjector {

    void injectBindMobileFragment(BindMobileFragment fragment);
}
