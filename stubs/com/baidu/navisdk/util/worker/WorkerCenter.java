// Stand-in for the navigation SDK's worker centre (util.worker): runs each submitted task once on the light worker centre's worker thread.
package com.baidu.navisdk.util.worker;

import com.baidu.navisdk.util.worker.lite.BNWorkerCenter;
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable;

public final class WorkerCenter {
    private static final WorkerCenter INSTANCE = new WorkerCenter();

    private WorkerCenter() {
    }

    public static WorkerCenter getInstance() {
        return INSTANCE;
    }

    public <K, T> void submitTask(WorkerTask<K, T> task, WorkerConfig config) {
        if (task != null) {
            BNWorkerCenter.submitTask(new BNWorkerRunnable(task.taskName) {
                @Override
                public void run() {
                    task.execute();
                }
            });
        }
    }
}
