package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

/**
 * 注入器接口，供 Hilt 生成的组件提供此 Fragment 作为依赖项。
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserVerifyFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserVerifyFragmentInjector {

  /**
   * 注入 UserVerifyFragment 并完成字段注入。
   *
   * @param fragment UserVerifyFragment
   */
  void inject(UserVerifyFragment fragment);
}
