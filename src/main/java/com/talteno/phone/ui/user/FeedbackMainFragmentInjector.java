package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

/**
 * 注入器接口，供由 Hilt 生成的组件将此 fragment 作为依赖提供。
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FeedbackMainFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FeedbackMainFragmentInjector {

  /**
   * 注入 FeedbackMainFragment。
   *
   * @param fragment 要注入的 FeedbackMainFragment 实例
   */
  void inject(FeedbackMainFragment fragment);
}
