package com.talteno.phone.ui.user;

import dagger.hilt.InstallIn;

import xb.a_2;

/**
 * 注入器接口，供Hilt生成的组件提供此Activity作为依赖。
 */
@InstallIn(a_2.class)
@fc.a_2(topLevelClass = FeedbackIssueSubmitActivity.class)
@hc.e_2
public interface FeedbackIssueSubmitActivityInjector {

  /**
   * 将 FeedbackIssueSubmitActivity 提供为依赖，并注入该依赖的字段。
   *
   * @param activity FeedbackIssueSubmitActivity 实例
   */
  void inject(FeedbackIssueSubmitActivity activity);
}
