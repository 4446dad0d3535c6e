/*
 * Declares the single hook through which the fragment-scoped component fills the injected members
 * of a BleSportsTotalFragment.
 */
package com.talteno.phone.ui.blesports;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BleSportsTotalFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface BleSportsTotalFragmentInjector {
  // BleSportsTotalFragmentBase casts the component it obtains to this type and calls this method
  // once.
  void inject(BleSportsTotalFragment BleSportsTotalFragment);
}
