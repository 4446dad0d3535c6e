/*
 * Bridges a SplitController's per-activity split-info flow to callback listeners. Adding a
 * listener connects the consumer to the flow through the adapter and delivers lists on the given
 * executor. Removing one disconnects by that same consumer instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.window

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.core.ExperimentalWindowApi
import androidx.window.embedding.SplitController
import androidx.window.embedding.SplitInfo
import androidx.window.java.core.CallbackToFlowAdapter
import java.util.concurrent.Executor

@ExperimentalWindowApi
class SplitInfoTracker private constructor(
    private val controller: SplitController,
    private val adapter: CallbackToFlowAdapter,
) {

    constructor(controller: SplitController) : this(controller, CallbackToFlowAdapter())

    fun addSplitInfoListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<List<SplitInfo>>,
    ) {
        // A new flow is requested for each listener added.
        val flow = controller.splitInfoList(activity)
        adapter.connect(executor, consumer, flow)
    }

    fun removeSplitInfoListener(consumer: Consumer<List<SplitInfo>>) {
        adapter.disconnect(consumer)
    }
}
