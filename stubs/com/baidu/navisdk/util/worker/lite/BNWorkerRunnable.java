// Stand-in for the navigation SDK's named worker task.
package com.baidu.navisdk.util.worker.lite;

public abstract class BNWorkerRunnable implements Runnable {
    public final String taskName;

    public BNWorkerRunnable(String taskName) {
        this.taskName = taskName;
    }
}
