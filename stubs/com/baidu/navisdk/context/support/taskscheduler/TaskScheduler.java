// Stand-in for the navigation SDK's task scheduler type of the SDK context.
package com.baidu.navisdk.context.support.taskscheduler;

public interface TaskScheduler {
}
