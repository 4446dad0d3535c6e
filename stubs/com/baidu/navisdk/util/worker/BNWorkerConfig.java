// Stand-in for the navigation SDK's worker-task config: the task's queue type and priority (one worker queue here).
package com.baidu.navisdk.util.worker;

public class BNWorkerConfig {
    public final int type;
    public final int priority;

    public BNWorkerConfig(int type, int priority) {
        this.type = type;
        this.priority = priority;
    }
}
