package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

/**
 * 注入器接口，供 Hilt 生成的组件将此片段作为依赖提供。
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserLogoffConfirmFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserLogoffConfirmFragmentInjector {

  /**
   * 注入 UserLogoffConfirmFragment 的依赖并对字段执行注入。
   *
   * @param fragment 实例
   */
  void inject(UserLogoffConfirmFragment fragment);
}
