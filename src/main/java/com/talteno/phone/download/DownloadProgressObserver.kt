package com.talteno.phone.download

import android.app.DownloadManager
import android.database.ContentObserver
import android.os.Handler

/**
 * Watches the downloads provider and, on each change, reads the state of one download and hands
 * it to the handler: the message's what is the DownloadManager status and arg1 the progress in
 * percent (0 while the total size is not known yet).
 */
class DownloadProgressObserver(
    private val handler: Handler,
    private val downloadManager: DownloadManager,
    private val downloadId: Long
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId)) ?: return
        cursor.use {
            if (!it.moveToFirst()) {
                return
            }
            val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val soFar = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val progress = if (total > 0) (soFar * 100 / total).toInt() else 0
            handler.sendMessage(handler.obtainMessage(status, progress, 0))
        }
    }
}
