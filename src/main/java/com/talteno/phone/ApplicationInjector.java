package com.talteno.phone;

import dagger.hilt.InstallIn;

/**
 * Entry point that injects the members of the application.
 */
@InstallIn(gc.a_2.class)
@fc.a_2(topLevelClass = LawkApplication.class)
@hc.e_2
public interface ApplicationInjector {
  /**
   * ApplicationC implements this interface, so the root component itself carries this method for
   * LawkApplication.
   */
  void inject(LawkApplication application);
}
