package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * UserLoginActivity 的 Hilt 注入入口接口。
 */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = UserLoginActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserLoginActivityInjector {

  /**
   * 注入 UserLoginActivity。
   *
   * @param activity 需要注入的 UserLoginActivity
   */
  void inject(UserLoginActivity activity);
}
