/*
 * Wraps a WindowInfoTracker so window layout updates can be consumed through listener callbacks as
 * well as Flows. The windowLayoutInfo overrides return the wrapped tracker's Flows unchanged. The
 * add methods hand the same Flow, with an executor and a consumer, to a CallbackToFlowAdapter,
 * which delivers emitted layouts to the consumer through that executor until
 * removeWindowLayoutInfoListener disconnects it. The file-level suppression permits use of that
 * adapter from outside its module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.window2

import android.app.Activity
import android.content.Context
import androidx.core.util.Consumer
import androidx.window.java.core.CallbackToFlowAdapter
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.Flow

@Suppress("unused")
class WindowLayoutAdapter
private constructor(private val tracker: WindowInfoTracker, private val adapter: CallbackToFlowAdapter) :
    WindowInfoTracker {

    // Each instance built here gets its own adapter, so listeners registered on one wrapper cannot
    // be removed through another.
    constructor(tracker: WindowInfoTracker) : this(tracker, CallbackToFlowAdapter())

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(activity)
    }

    override fun windowLayoutInfo(context: Context): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(context)
    }

    fun addWindowLayoutInfoListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        adapter.connect(executor, consumer, tracker.windowLayoutInfo(activity))
    }

    fun addWindowLayoutInfoListener(
        context: Context,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        adapter.connect(executor, consumer, tracker.windowLayoutInfo(context))
    }

    // Removal is keyed by the consumer object, so pass the same instance that was given to an add
    // method.
    fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>) {
        adapter.disconnect(consumer)
    }
}
