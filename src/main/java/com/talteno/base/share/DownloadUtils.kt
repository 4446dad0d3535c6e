/*
 * Downloads a file from the builder's URL through the system DownloadManager into the obraria
 * folder under PictureSaver's public directory, and reports the result to a DownloadListener.
 * Callers set an activity, URL, file name and listener on Builder, call build, then startDownload.
 * Unless the download is forced, a picture that already exists under the name is reported at once.
 * Otherwise a free name is written back into the shared Builder, the request is enqueued, and a
 * receiver registered on the activity waits for the matching completion broadcast, reports, then
 * unregisters itself.
 */
package com.talteno.base.share

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import com.talteno.base.utils.LawkLogger

/**
 * Instances come only from Builder.build, and the Builder is held by reference, so startDownload's
 * change to fileName stays visible to later calls.
 */
class DownloadUtils private constructor(val builder: Builder) {
    private fun log(s: String) {
        logDebug(s)
    }

    // Inserts "(i)" before the extension until no picture with that name exists
    private fun resolveFileName(fileName: String, context: Context, i: Int): String {
        // The name must contain a ".", since the part after the last "." is used as the extension.
        // For example, "a.jpg" with a.jpg and a(1).jpg present gives a(2).jpg.
        val split = fileName.split(".")
        val extension = split.last()
        val baseName = split.dropLast(1).joinToString(".")
        // Index 0 tries the requested name unchanged before any numbered variant.
        val candidate = if (i == 0) fileName else baseName + "(" + i + ")." + extension
        // Recurses once per taken name, so the stack depth equals the number of taken variants.
        return if (ShareFileUtil.isPicExists(candidate)) resolveFileName(fileName, context, i + 1) else candidate
    }

    private fun logDebug(s: String) {
        // Writes at LawkLogger's warn level, prefixed with the class name and a comma.
        LawkLogger.logWarn(DownloadUtils::class.java.simpleName + "," + s)
    }

    private fun logWarning(s: String) {
        LawkLogger.logError(DownloadUtils::class.java.simpleName + "," + s)
    }

    fun startDownload(forceDownload: Boolean) {
        // With no name, nothing is enqueued and no receiver is registered, and the listener gets
        // code -1.
        if (builder.fileName == null) {
            logDebug("保存文件名称不能为空")
            builder.listener?.onFail(-1, "保存文件名称不能为空")
            return
        }
        // The reported path is built the same way as the download destination, so an existing file
        // and a fresh download report the same form of path.
        if (!forceDownload && ShareFileUtil.isPicExists(builder.fileName!!)) {
            val uri =
                Environment.getExternalStoragePublicDirectory(PictureSaver.getDirectory()).absolutePath + "/obraria/" + builder.fileName
            builder.listener?.onSuccess(uri)
            return
        }
        val requestedName = builder.fileName

        // Even when forced, an existing file is not overwritten: "a.jpg" with a.jpg present
        // becomes "a(1).jpg".
        builder.fileName = requestedName?.let { resolveFileName(it, builder.activity, 0) }
        log("fileName = " + builder.fileName)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val request = DownloadManager.Request(Uri.parse(builder.url))
        // This plain file path, fixed before enqueueing, is what onSuccess receives, not the Uri
        // that DownloadManager returns.
        val uri =
            Environment.getExternalStoragePublicDirectory(PictureSaver.getDirectory()).absoluteFile.absolutePath + "/obraria/" + builder.fileName
        request.setDestinationInExternalPublicDir(
            PictureSaver.getDirectory(),
            "/obraria/" + builder.fileName
        )
        val downloadManager =
            builder.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Allows both mobile and Wi-Fi, so the download does not wait for Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setVisibleInDownloadsUi(true)
        request.allowScanningByMediaScanner()
        // The returned id is the only link between this call and the completion broadcast the
        // receiver checks.
        val id = downloadManager.enqueue(request)
        val broadcastReceiver: BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    log("BroadcastReceiver onReceive $intent")
                    val myDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    log("BroadcastReceiver onReceive myDownloadID=$myDownloadID, id=$id")
                    // Broadcasts for other downloads are ignored, and the receiver stays
                    // registered until its own id arrives.
                    if (myDownloadID == id) {
                        val downloadedUri = downloadManager.getUriForDownloadedFile(myDownloadID)
                        // DownloadManager gives null here when the download did not finish
                        // successfully, reported as code -101.
                        if (downloadedUri == null) {
                            builder.listener?.onFail(-101, "下载失败")
                            builder.activity.unregisterReceiver(this)
                            return
                        }
                        val filePath = ShareFileUtil.getPathFromUri(context, downloadedUri)

                        // filePath is only checked for null; success still reports the uri
                        // computed before enqueueing, and code -100 covers a missing name or path.
                        if (builder.fileName == null || filePath == null) {
                            log( "fileName is ${builder.fileName},filePath is $filePath")
                            builder.listener?.onFail(-100, "File name or file path is null")
                        } else {
                            log("下载成功onSuccess > uri=$uri")
                            builder.listener?.onSuccess(uri)
                        }
                        // Unregistering on both branches means each completed download leaves no
                        // receiver behind.
                        builder.activity.unregisterReceiver(this)
                    }
                }
            }
        log("registerReceiver")
        builder.activity.registerReceiver(broadcastReceiver, filter)
    }

    /**
     * Failure codes from DownloadUtils are -1 for no name, -101 for a failed download and -100 for
     * no resolvable path.
     */
    interface DownloadListener {
        fun onFail(code: Int, message: String?)
        fun onSuccess(path: String)
    }


    /**
     * Every setter returns the same Builder for chaining, and every field stays mutable and
     * nullable until startDownload reads it.
     */
    class Builder(val activity: Activity) {
        var listener: DownloadListener? = null
        var url: String? = null
        var fileName: String? = null
        fun build(): DownloadUtils {
            return DownloadUtils(this)
        }

        fun withFileName(fileName: String): Builder {
            this.fileName = fileName
            return this
        }

        fun withListener(listener: DownloadListener): Builder {
            this.listener = listener
            return this
        }

        fun withUrl(url: String): Builder {
            this.url = url
            return this
        }
    }
}
