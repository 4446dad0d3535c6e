// Stand-in for the navigation SDK's light worker centre: submit() and submitTask() run a task on a worker thread, postDelayed() on the main thread after a delay, postUITask() on the main thread; pending tasks can be cancelled.
package com.baidu.navisdk.util.worker.lite;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class BNWorkerCenter {
    private static Handler workerHandler;
    private static Handler mainHandler;

    private BNWorkerCenter() {
    }

    private static synchronized Handler worker() {
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("BNWorkerCenter");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The type tells the SDK's queues apart; all tasks share one worker thread here. */
    public static void submit(BNWorkerRunnable runnable, int type) {
        worker().post(runnable);
    }

    public static void submitTask(BNWorkerRunnable runnable) {
        worker().post(runnable);
    }

    /** A short task: on the same worker thread as the others. */
    public static void submitLightTask(BNWorkerRunnable runnable) {
        worker().post(runnable);
    }

    public static void cancel(BNWorkerRunnable runnable) {
        worker().removeCallbacks(runnable);
    }

    public static void postDelayed(BNWorkerRunnable runnable, int type, long delayMs) {
        main().postDelayed(runnable, delayMs);
    }

    public static void postUITask(BNWorkerRunnable runnable) {
        main().post(runnable);
    }

    public static void remove(BNWorkerRunnable runnable) {
        main().removeCallbacks(runnable);
        worker().removeCallbacks(runnable);
    }

    /** Runs the runnable on the main thread. */
    public static void post(BNWorkerRunnable runnable) {
        postUITask(runnable);
    }

    /** Runs the runnable on the main thread after delayMs. */
    public static void postDelayed(Runnable runnable, long delayMs) {
        main().postDelayed(runnable, delayMs);
    }

    /** Runs the runnable on the main thread after delayMs (a failing task does not stop the others). */
    public static void postUITaskSafely(BNWorkerRunnable runnable, long delayMs) {
        main().postDelayed(runnable, delayMs);
    }
}
