package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import xb.a_2;

/**
 * UserLogoffActivity 的注入器接口。
 */
@InstallIn(a_2.class)
@fc.a_2(topLevelClass = UserLogoffActivity.class)
@hc.e_2
public interface UserLogoffActivityInjector {

  /**
   * Provide {@link UserLogoffActivity} as a dependency and inject the dependency's fields.
   *
   * @param activity 需要注入依赖的 UserLogoffActivity 实例。
   */
  void inject(UserLogoffActivity activity);
}
