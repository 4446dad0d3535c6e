// Stand-in for the navigation SDK's worker centre (util.worker): runs each submitted task once on one worker thread.
package com.baidu.navisdk.util.worker;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerCenter {
    private static final WorkerCenter INSTANCE = new WorkerCenter();

    private Handler worker;

    private WorkerCenter() {
    }

    public static WorkerCenter getInstance() {
        return INSTANCE;
    }

    private synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("WorkerCenter");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public <K, T> void submitTask(WorkerTask<K, T> task, WorkerConfig config) {
        if (task != null) {
            worker().post(task::execute);
        }
    }
}
