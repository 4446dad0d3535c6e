package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

/**
 * 注入器接口，供 Hilt 生成的组件提供此 Fragment 作为依赖项。
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserLogoffReConfirmFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserLogoffReConfirmFragmentInjector {

  /**
   * 注入 UserLogoffReConfirmFragment。
   *
   * @param fragment UserLogoffReConfirmFragment 实例。
   */
  void inject(UserLogoffReConfirmFragment fragment);
}
