package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * 注入器接口，用于供 Hilt 生成的组件将该 Activity 作为依赖项提供。
 */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FeedbackIssueListActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FeedbackIssueListActivityInjector {

  /**
   * 将该 Activity 作为一个依赖提供并注入该依赖的字段。
   *
   * @param activity the activity to inject.
   */
  void inject(FeedbackIssueListActivity activity);
}
