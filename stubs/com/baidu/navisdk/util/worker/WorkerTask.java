// Stand-in for the navigation SDK's worker task (util.worker): a named task with an input, run by WorkerCenter.
package com.baidu.navisdk.util.worker;

public abstract class WorkerTask<K, T> {
    protected final String taskName;
    protected final K inData;

    public WorkerTask(String taskName, K inData) {
        this.taskName = taskName;
        this.inData = inData;
    }

    public abstract T execute();
}
