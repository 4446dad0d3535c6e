package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

/**
 * 注入器接口，供 Hilt 生成的组件提供此片段作为依赖项。
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LoginBgFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface LoginBgFragmentInjector {

  /**
   * 将 LoginBgFragment 提供为依赖项并注入其字段。
   *
   * @param fragment 需要注入的 LoginBgFragment
   */
  void inject(LoginBgFragment fragment);
}
