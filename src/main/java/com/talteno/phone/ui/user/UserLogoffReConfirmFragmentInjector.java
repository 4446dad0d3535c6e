package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import fc.a_2;

import xb.c_2;

/**
 * 注入器接口，供 Hilt 生成的组件提供此 Fragment 作为依赖项。
 */
@InstallIn(c_2.class)
@a_2(topLevelClass = UserLogoffReConfirmFragment.class)
@hc.e_2
public interface UserLogoffReConfirmFragmentInjector {

  /**
   * 注入 UserLogoffReConfirmFragment。
   *
   * @param fragment UserLogoffReConfirmFragment 实例。
   */
  void inject(UserLogoffReConfirmFragment fragment);
}
