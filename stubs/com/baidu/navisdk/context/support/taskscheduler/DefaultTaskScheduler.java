// Stand-in for the navigation SDK's default task scheduler of the SDK context.
package com.baidu.navisdk.context.support.taskscheduler;

public class DefaultTaskScheduler implements TaskScheduler {
}
