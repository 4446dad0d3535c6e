/*
 * Runs a task repeatedly at a fixed interval by having a wrapper repost itself on BNWorkerCenter
 * while a looping flag is set. start posts the wrapper once and sets the flag. Each run calls the
 * task and schedules the next one. stop removes the pending post and clears the flag.
 */
package com.baidu.navisdk.ui.routeguide.asr.viewmodel

import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

/**
 * 通用的Looper
 */
class BNVoiceSimpleLooper(
    val runnable: BNWorkerRunnable,
    private val intervalMs: Long
) {

    private val tag = runnable.taskName
    /**
     * Read inside the wrapper and written by start and stop; volatile makes these writes visible
     * across threads.
     */
    @Volatile
    private var isLooping = false

    private var realRunnable: BNWorkerRunnable = object : BNWorkerRunnable(runnable.taskName) {
        override fun run() {
            // If a run has already been taken off the queue when stop clears the flag, it does
            // nothing and does not repost.
            if (isLooping) {
                runnable.run()
                loop()
            }
        }
    }

    fun start() {
        val isDebug = LogModule.WORKER_CENTER.isEnabled
        if (isDebug) {
            LogModule.WORKER_CENTER.log(tag, "start, isLooping = $isLooping")
        }
        if (isLooping) {
            if (isDebug) {
                LogModule.WORKER_CENTER.log(tag, "start, isLooping, return")
            }
            return
        }
        BNWorkerCenter.postDelayed(realRunnable, 10001, intervalMs)
        isLooping = true
    }

    private fun loop() {
        val isDebug = LogModule.WORKER_CENTER.isEnabled
        if (isDebug) {
            LogModule.WORKER_CENTER.log(tag, "loop")
        }
        BNWorkerCenter.postDelayed(realRunnable, 10001, intervalMs)
    }

    fun stop() {
        val isDebug = LogModule.WORKER_CENTER.isEnabled
        if (isDebug) {
            LogModule.WORKER_CENTER.log(tag, "stop, isLooping = $isLooping")
        }
        if (isLooping) {
            BNWorkerCenter.remove(realRunnable)
        } else {
            if (isDebug) {
                LogModule.WORKER_CENTER.log(tag, "stop, noLooping, return")
            }
            return
        }
        isLooping = false
    }

}
