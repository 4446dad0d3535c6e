package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import fc.a_2;

import xb.c_2;

/**
 * 注入器接口，供由 Hilt 生成的组件将此 fragment 作为依赖提供。
 */
@InstallIn(c_2.class)
@a_2(topLevelClass = UserSettingsSafeFragment.class)
@hc.e_2
public interface UserSettingsSafeFragmentInjector {

  /**
   * 将 UserSettingsSafeFragment 作为依赖提供并注入其字段。
   *
   * @param fragment 要注入的 UserSettingsSafeFragment
   */
  void inject(UserSettingsSafeFragment fragment);
}
