package com.talteno.base.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's background executor for short callbacks.
 */
class AppExecutors private constructor() {

    private val background: Executor = Executors.newSingleThreadExecutor()

    fun executor(): Executor = background

    companion object {
        private val INSTANCE = AppExecutors()

        @JvmStatic
        fun getInstance(): AppExecutors = INSTANCE
    }
}
