// Stand-in for the navigation SDK's worker centre: runs normal tasks on one worker thread after a delay; a pending task can be cancelled.
package com.baidu.navisdk.util.worker;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public final class BNWorkerCenter {
    private static final BNWorkerCenter INSTANCE = new BNWorkerCenter();

    private Handler worker;
    private final Map<BNWorkerNormalTask<?, ?>, Runnable> pending = new HashMap<>();

    private BNWorkerCenter() {
    }

    public static BNWorkerCenter getInstance() {
        return INSTANCE;
    }

    private synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("BNWorkerCenter-normal");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public synchronized void submitNormalTaskDelay(BNWorkerNormalTask<?, ?> task, BNWorkerConfig config, long delayMs) {
        if (task == null) {
            return;
        }
        Runnable run = () -> {
            synchronized (this) {
                pending.remove(task);
            }
            task.execute();
        };
        pending.put(task, run);
        worker().postDelayed(run, delayMs);
    }

    /** Removes the task if it has not run yet; a running task is not interrupted. */
    public synchronized boolean cancelTask(BNWorkerNormalTask<?, ?> task, boolean mayInterruptIfRunning) {
        Runnable run = task == null ? null : pending.remove(task);
        if (run == null) {
            return false;
        }
        worker().removeCallbacks(run);
        return true;
    }
}
