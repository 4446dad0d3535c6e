package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import xb.a_2;

/**
 * UserLoginActivity 的 Hilt 注入入口接口。
 */
@InstallIn(a_2.class)
@fc.a_2(topLevelClass = UserLoginActivity.class)
@hc.e_2
public interface UserLoginActivityInjector {

  /**
   * 注入 UserLoginActivity。
   *
   * @param activity 需要注入的 UserLoginActivity
   */
  void inject(UserLoginActivity activity);
}
