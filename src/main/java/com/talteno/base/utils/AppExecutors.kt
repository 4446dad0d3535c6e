package com.talteno.base.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The app's background executor for short callbacks, and a scheduler for delayed tasks.
 */
class AppExecutors private constructor() {

    private val background: Executor = Executors.newSingleThreadExecutor()

    private val scheduled: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    fun executor(): Executor = background

    /** Runs delayed tasks, such as a timeout, off the main thread. */
    fun scheduler(): ScheduledExecutorService = scheduled

    companion object {
        private val INSTANCE = AppExecutors()

        @JvmStatic
        fun getInstance(): AppExecutors = INSTANCE
    }
}
