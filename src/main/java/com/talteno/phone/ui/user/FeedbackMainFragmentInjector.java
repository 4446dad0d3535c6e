package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import fc.a_2;

import xb.c_2;

/**
 * 注入器接口，供由 Hilt 生成的组件将此 fragment 作为依赖提供。
 */
@InstallIn(c_2.class)
@a_2(topLevelClass = FeedbackMainFragment.class)
@hc.e_2
public interface FeedbackMainFragmentInjector {

  /**
   * 注入 FeedbackMainFragment。
   *
   * @param fragment 要注入的 FeedbackMainFragment 实例
   */
  void inject(FeedbackMainFragment fragment);
}
