package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import fc.a_2;

import xb.c_2;

/**
 * 注入器接口，供 Hilt 生成的组件提供此片段作为依赖项。
 */
@InstallIn(c_2.class)
@a_2(topLevelClass = LoginBgFragment.class)
@hc.e_2
public interface LoginBgFragmentInjector {

  /**
   * 将 LoginBgFragment 提供为依赖项并注入其字段。
   *
   * @param fragment 需要注入的 LoginBgFragment
   */
  void inject(LoginBgFragment fragment);
}
