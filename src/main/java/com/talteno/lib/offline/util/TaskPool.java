/*
 * Wraps a ThreadPoolExecutor backed by an unbounded queue. submit logs any Throwable a task throws
 * instead of letting it escape, and shutdown or shutdownNow stop the pool.
 */
package com.talteno.lib.offline.util;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskPool {
    private ThreadPoolExecutor executor;
    /**
     * Because this queue is unbounded, the executor queues new tasks rather than adding threads
     * above corePoolSize. With corePoolSize of at least one, maximumPoolSize is never reached, and
     * rejections come only after shutdown.
     */
    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    /**
     * 构造函数
     *
     * @param corePoolSize    核心线程数
     * @param maximumPoolSize 最大线程数
     * @param keepAliveTime   空闲线程等待新任务的最长时间
     * @param unit            时间单位
     * @param rejectedHandler 拒绝策略
     */
    public TaskPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                    TimeUnit unit, RejectedExecutionHandler rejectedHandler) {
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                rejectedHandler
        );
    }

    /**
     * 获取线程池状态信息
     */
    public String getPoolStats() {
        return String.format(
                "Pool Size: %d, Active Threads: %d, Completed Tasks: %d, Total Tasks: %d",
                executor.getPoolSize(),
                executor.getActiveCount(),
                executor.getCompletedTaskCount(),
                executor.getTaskCount()
        );
    }

    /**
     * 关闭线程池（等待已提交的任务完成）
     */
    public void shutdown() {
        executor.shutdown();
    }

    /**
     * 立即关闭线程池（尝试停止正在执行的任务）
     */
    public void shutdownNow() {
        // Interrupts running tasks and drops queued ones; the list of unstarted tasks returned by
        // shutdownNow is discarded.
        executor.shutdownNow();
    }

    /**
     * 提交任务
     *
     * @param task 任务
     */
    public void submit(Runnable task) {
        // Catching Throwable keeps a failing task's error inside the task; a rejected submission
        // still goes to the rejection handler.
        executor.execute(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                Log.e("TaskPool", "task failed", e);
            }
        });
    }

}
