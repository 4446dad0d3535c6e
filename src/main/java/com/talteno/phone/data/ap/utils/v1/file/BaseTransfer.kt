/*
 * Keeps a list of transfer listeners and passes each transfer event to every one of them. Each
 * delivery runs in its own coroutine started from a new MainScope, so listeners run on the main
 * dispatcher and the calling worker thread does not wait for them. Subclasses raise the events
 * from their own thread; the shared pools give them worker threads.
 */
package com.talteno.phone.data.ap.utils.v1.file

import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class BaseTransfer : FileTransferTask {

    private var currentListener: Listener? = null
    /**
     * Kept in insertion order; addListener stores each listener only once.
     */
    private val listeners = mutableListOf<Listener>()

    companion object {
        const val BUFFER_SIZE_SMALL = 10 * 1024
        const val BUFFER_SIZE_LARGE = 512 * 1024
        // 30000 ms, that is 30 seconds; FileSender uses it as the socket read timeout.
        const val TIMEOUT_MS = 30000

        // Core size 0 means threads start only on demand and die after 30 s idle. Tasks queue up
        // to 100 before more threads start, up to 10 in all. Once 10 are busy and 100 are queued,
        // the default policy rejects the next submit.
        @JvmStatic
        protected val transferPool: ThreadPoolExecutor = ThreadPoolExecutor(
            0, 10, 30L, TimeUnit.SECONDS,
            ArrayBlockingQueue(100)
        )

        // Same limits as transferPool but separate, so tasks in one pool never fill the other's
        // queue.
        @JvmStatic
        protected val dispatchPool: ThreadPoolExecutor = ThreadPoolExecutor(
            0, 10, 30L, TimeUnit.SECONDS,
            ArrayBlockingQueue(100)
        )
    }

    /**
     * Returns at once; listeners are called later on the main dispatcher.
     */
    override fun onTransferStart() {
        listeners.forEach { listener ->
            MainScope().launch {
                listener.onTransferStart()
            }
        }
    }

    /**
     * Removing before adding moves a listener that is already registered to the end, so it is held
     * once and notified last. A null listener is ignored.
     */
    fun addListener(listener: Listener?) {
        listener?.let {
            if (listeners.contains(it)) {
                listeners.remove(it)
            }

            listeners.add(it)
        }
    }

    private fun clearListeners() {
        listeners.clear()
    }

    fun clearAllListeners() {
        clearListeners()
    }

    fun removeListener(listener: Listener?) {
        listener?.let {
            listeners.remove(it)
        }
    }

    /**
     * FileSender passes bytes sent so far as position and the file length as duration.
     */
    override fun onProgress(info: LwkFileInfo?, position: Long, duration: Long) {
        listeners.forEach { listener ->
            MainScope().launch {
                listener.onProgress(info, position, duration)
            }
        }
    }

    override fun onSuccess(info: LwkFileInfo?) {
        listeners.forEach { listener ->
            MainScope().launch {
                listener.onSuccess(info)
            }
        }
    }

    override fun onFailure(code: Int, msg: String?, fileInfo: LwkFileInfo?) {
        listeners.forEach { listener ->
            MainScope().launch {
                listener.onFailure(code, msg, fileInfo)
            }
        }
    }

    /**
     * 传输状态回调
     */
    interface Listener {
        fun onTransferStart()

        fun onProgress(fileInfo: LwkFileInfo?, position: Long, duration: Long)

        fun onSuccess(fileInfo: LwkFileInfo?)

        fun onFailure(code: Int, message: String?, fileInfo: LwkFileInfo?)
    }
}
