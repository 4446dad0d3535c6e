// Stand-in for the navigation SDK's worker centre: runs normal tasks after a delay on the light worker centre's worker thread; a pending task can be cancelled.
package com.baidu.navisdk.util.worker;

import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable;

import java.util.HashMap;
import java.util.Map;

public final class BNWorkerCenter {
    private static final BNWorkerCenter INSTANCE = new BNWorkerCenter();

    private final Map<BNWorkerNormalTask<?, ?>, BNWorkerRunnable[]> pending = new HashMap<>();

    private BNWorkerCenter() {
    }

    public static BNWorkerCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void submitNormalTaskDelay(BNWorkerNormalTask<?, ?> task, BNWorkerConfig config, long delayMs) {
        if (task == null) {
            return;
        }
        BNWorkerRunnable run = new BNWorkerRunnable(task.taskName) {
            @Override
            public void run() {
                synchronized (BNWorkerCenter.this) {
                    pending.remove(task);
                }
                task.execute();
            }
        };
        // the delay runs on the main thread, then the task goes to the worker thread
        BNWorkerRunnable delay = new BNWorkerRunnable(task.taskName) {
            @Override
            public void run() {
                com.baidu.navisdk.util.worker.lite.BNWorkerCenter.submitTask(run);
            }
        };
        pending.put(task, new BNWorkerRunnable[]{delay, run});
        com.baidu.navisdk.util.worker.lite.BNWorkerCenter.postDelayed(delay, delayMs);
    }

    /** Removes the task if it has not run yet; a running task is not interrupted. */
    public synchronized boolean cancelTask(BNWorkerNormalTask<?, ?> task, boolean mayInterruptIfRunning) {
        BNWorkerRunnable[] runs = task == null ? null : pending.remove(task);
        if (runs == null) {
            return false;
        }
        for (BNWorkerRunnable run : runs) {
            com.baidu.navisdk.util.worker.lite.BNWorkerCenter.remove(run);
        }
        return true;
    }
}
