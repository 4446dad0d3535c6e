package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import fc.a_2;

import xb.c_2;

/**
 * 注入器接口，供 Hilt 生成的组件将此片段作为依赖提供。
 */
@InstallIn(c_2.class)
@a_2(topLevelClass = UserLogoffConfirmFragment.class)
@hc.e_2
public interface UserLogoffConfirmFragmentInjector {

  /**
   * 注入 UserLogoffConfirmFragment 的依赖并对字段执行注入。
   *
   * @param fragment 实例
   */
  void inject(UserLogoffConfirmFragment fragment);
}
