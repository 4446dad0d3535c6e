package com.talteno.phone.auto;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/** The Hilt entry point that app.di.hilt.AutoNaviFragmentInjector names: injects AutoNaviFragment. */
@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = AutoNaviFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AutoNaviFragment_GeneratedInjector {
  void inject(AutoNaviFragment fragment);
}
