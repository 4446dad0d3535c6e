package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import fc.a_2;

import xb.c_2;

/**
 * 注入器接口，供 Hilt 生成的组件提供此 Fragment 作为依赖项。
 */
@InstallIn(c_2.class)
@a_2(topLevelClass = UserVerifyFragment.class)
@hc.e_2
public interface UserVerifyFragmentInjector {

  /**
   * 注入 UserVerifyFragment 并完成字段注入。
   *
   * @param fragment UserVerifyFragment
   */
  void inject(UserVerifyFragment fragment);
}
