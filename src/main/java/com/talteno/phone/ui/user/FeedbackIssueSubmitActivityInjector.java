package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * 注入器接口，供Hilt生成的组件提供此Activity作为依赖。
 */
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FeedbackIssueSubmitActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FeedbackIssueSubmitActivityInjector {

  /**
   * 将 FeedbackIssueSubmitActivity 提供为依赖，并注入该依赖的字段。
   *
   * @param activity FeedbackIssueSubmitActivity 实例
   */
  void inject(FeedbackIssueSubmitActivity activity);
}
