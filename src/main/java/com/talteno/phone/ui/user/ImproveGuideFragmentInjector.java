package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import fc.a_2;

import xb.c_2;

/** ImproveGuideFragment 的依赖注入接口。 */
@InstallIn(c_2.class)
@a_2(topLevelClass = ImproveGuideFragment.class)
@hc.e_2
public interface ImproveGuideFragmentInjector {

  /**
   * 注入 ImproveGuideFragment 的依赖。
   *
   * @param fragment 要注入的 ImproveGuideFragment 实例。
   */
  void inject(ImproveGuideFragment fragment);
}
