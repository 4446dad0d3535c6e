package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * UserLogoffActivity 的注入器接口。
 */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = UserLogoffActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserLogoffActivityInjector {

  /**
   * Provide {@link UserLogoffActivity} as a dependency and inject the dependency's fields.
   *
   * @param activity 需要注入依赖的 UserLogoffActivity 实例。
   */
  void inject(UserLogoffActivity activity);
}
