package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

/** ImproveGuideFragment 的依赖注入接口。 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ImproveGuideFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ImproveGuideFragmentInjector {

  /**
   * 注入 ImproveGuideFragment 的依赖。
   *
   * @param fragment 要注入的 ImproveGuideFragment 实例。
   */
  void inject(ImproveGuideFragment fragment);
}
