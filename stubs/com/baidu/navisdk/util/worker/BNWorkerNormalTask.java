// Stand-in for the navigation SDK's named worker task with an input and a result; execute() does the task's work.
package com.baidu.navisdk.util.worker;

public abstract class BNWorkerNormalTask<K, V> {
    protected final String taskName;
    protected final K inData;

    public BNWorkerNormalTask(String taskName, K inData) {
        this.taskName = taskName;
        this.inData = inData;
    }

    protected abstract V execute();
}
