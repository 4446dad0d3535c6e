package com.talteno.phone;

import dagger.hilt.InstallIn;

/**
 * Entry point that injects the members of the application.
 */
@InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = LawkApplication.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ApplicationInjector {
  /**
   * ApplicationC implements this interface, so the root component itself carries this method for
   * LawkApplication.
   */
  void inject(LawkApplication application);
}
