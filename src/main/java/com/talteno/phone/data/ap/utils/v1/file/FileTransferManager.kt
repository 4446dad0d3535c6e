/*
 * A process-wide registry runs file senders on a shared executor and lets at most one sender per
 * file path be registered. submit records the sender under its path, subscribes itself as listener
 * and queues the sender; success or failure callbacks remove the entry, freeing the path for a new
 * submit. All map access is guarded by synchronized(senders).
 */
package com.talteno.phone.data.ap.utils.v1.file

import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import com.talteno.phone.utils.ChannelExecutorService

open class FileTransferManager private constructor() : BaseTransfer.Listener {

    private var executor: ChannelExecutorService? = null
    private val senders = HashMap<String, FileSender>()

    private fun logDebug(msg: String?){
        LawkLogger.logWarn(this.javaClass.simpleName  + "," + msg)
    }

    fun getSender(filePath: String): FileSender? {
        return synchronized(senders) { senders[filePath] }
    }

    fun containsSender(filePath: String): Boolean {
        return synchronized(senders) { senders.containsKey(filePath) }
    }

    fun submit(fileSender: FileSender) {
        if(executor == null) {
            executor = ChannelExecutorService(10)
        }

        // The check and the insert happen under one lock, so two submits for the same path cannot
        // both register.
        val inProgress = synchronized(senders) {
            senders.containsKey(fileSender.mFileInfo.filePath).also {
                if (!it) senders[fileSender.mFileInfo.filePath] = fileSender
            }
        }
        if (inProgress) {
            val err = TransferError.FILE_ALREADY_IN_PROGRESS
            onFailure(err.code, err.message, fileSender.mFileInfo)
            return
        }

        fileSender.addListener(this)

        executor?.execute(fileSender)
    }

    companion object {
        @JvmStatic
        val instance: FileTransferManager = Holder.instance
    }

    private object Holder {
        val instance = FileTransferManager()
    }

    override fun onTransferStart() {}

    override fun onProgress(sendInfo: LwkFileInfo?, progress: Long, total: Long) {
        logDebug("progress:" + progress + ", total:" + total)
    }

    override fun onSuccess(info: LwkFileInfo?) {
        info?.filePath?.let { synchronized(senders) { senders.remove(it) } }
    }

    override fun onFailure(code: Int, msg: String?, info: LwkFileInfo?) {
        info?.filePath?.let {
            // Removes the entry only when the stored sender owns this very info object: a rejected
            // duplicate for path A reports failure with its own info, so the sender already
            // running for A stays registered.
            synchronized(senders) { if (senders[it]?.mFileInfo === info) senders.remove(it) }
        }
    }
}
