package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

/**
 * 注入器接口，供由 Hilt 生成的组件将此 fragment 作为依赖提供。
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserSettingsSafeFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserSettingsSafeFragmentInjector {

  /**
   * 将 UserSettingsSafeFragment 作为依赖提供并注入其字段。
   *
   * @param fragment 要注入的 UserSettingsSafeFragment
   */
  void inject(UserSettingsSafeFragment fragment);
}
