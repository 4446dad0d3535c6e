package com.talteno.phone.auto;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/** The Hilt entry point that app.di.hilt.AutoNaviActivityInjector names: injects AutoNaviActivity. */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = AutoNaviActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AutoNaviActivity_GeneratedInjector {
  void inject(AutoNaviActivity activity);
}
