/*
 * Runs one file download through the system DownloadManager and reports progress, success and
 * failure to an optional callback. start() checks a download id and md5 saved in the shared
 * preference file. It reuses a still-running task with the same md5, or else clears older files
 * and enqueues a new task, then registers a DownloadProgressObserver on the downloads content URI.
 * That observer posts status messages to a main-looper handler, which forwards progress and, on
 * success or failure, unregisters the observer and clears the saved record. The companion holds
 * stateless file helpers for cleaning the download directory and finding an md5-verified file.
 */
package com.talteno.phone.download.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.di.AppModule
import com.talteno.phone.download.DownLoadData
import com.talteno.phone.download.DownloadCallback
import com.talteno.phone.download.DownloadProgressObserver
import com.talteno.phone.utils.Md5Utils
import java.io.File

/**
 * 下载帮助类
 *
 * DownLoadData 下载数据bean类
 */

class DownLoadHelper(
    val context: Context,
    // 本地下载目录
    private val dirPath: String,
    private val downLoadData: DownLoadData,
    private val callback: DownloadCallback? = null
) {

    // 下载管理
    private val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * Same file as AppModule.PREFS_NAME; it stores ota_download_id and ota_download_md5, so a task
     * outlives this helper instance.
     */
    private val prefs = context.getSharedPreferences(AppModule.PREFS_NAME, Context.MODE_PRIVATE)
    // 下载id
    private var downloadId: Long = -1
    // 下载md5
    private var lastMd5: String? = null
    // 下载观察者
    private var progressObserver: DownloadProgressObserver? = null

    // 下载进度handler
    private val handler = object : Handler(Looper.getMainLooper()) {

        // Messages carry a DownloadManager status code as what; for RUNNING, arg1 is taken as the
        // progress value. Any other code is ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 更新进度
                DownloadManager.STATUS_RUNNING -> {
                    val progress = msg.arg1
                    callback?.onProgressChange(progress)
                }
                // 下载完成
                DownloadManager.STATUS_SUCCESSFUL -> {
                    unregisterObserver()
                    callback?.onProgressChange(100)
                    // downloadedFilePath is read while downloadId still names the finished task,
                    // so it must come before the reset below.
                    callback?.onSuccess(downloadedFilePath)
                    // With the id reset first, the following cancelDownload only clears the saved
                    // record and leaves the finished file and its DownloadManager entry in place.
                    downloadId = -1
                    cancelDownload()
                }
                // 下载失败
                DownloadManager.STATUS_FAILED -> {
                    // On failure the id is still set, so cancelDownload removes the task from
                    // DownloadManager as well as clearing the record.
                    unregisterObserver()
                    cancelDownload()
                    callback?.onFailed()
                }
            }
        }
    }

    /**
     * 检查并启动下载
     */
    private fun checkAndStartDownload() {
        // A saved task is reused only if its md5 matches and it is RUNNING; otherwise it is
        // removed, old files are cleared and a new task is enqueued. A task that cannot be enqueued
        // is reported through onFailed; other exceptions are swallowed, so no callback fires on them.
        try {
            // 读取上次记录的下载任务
            downloadId = prefs.getLong("ota_download_id", -1)
            // A missing md5 reads as empty, which the check below treats the same as having no
            // saved task.
            lastMd5 = prefs.getString("ota_download_md5", "")

            LawkLogger.logDebug("DownLoadHelper.downLoadFile>>> lastDownloadId = $downloadId, lastDownloadMd5 = $lastMd5")

            if (lastMd5 != null
                && lastMd5!!.isNotEmpty()
                && downloadId != -1L
            ) {
                // 存在下载任务  判断md5是否一致
                if (downLoadData.md5 == lastMd5) {
                    // Querying by id shows whether DownloadManager still knows the saved task and
                    // in what state.
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor = downloadManager.query(query)
                    if (cursor.moveToFirst()) {
                        // 任务存在 检查下载状态
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        cursor.close()
                        // Only RUNNING counts as reusable; PENDING, PAUSED, SUCCESSFUL or FAILED
                        // all lead to a restart.
                        if (status == DownloadManager.STATUS_RUNNING) {
                            // 任务已存在 并且 STATUS_RUNNING
                            LawkLogger.logDebug("DownLoadHelper.downLoadFile>>> 任务已存在 并且 STATUS_RUNNING")
                        } else {
                            // 任务已存在，但下载状态为 status ， 不是STATUS_RUNNING，所以清除任务重新下载
                            LawkLogger.logDebug("DownLoadHelper.downLoadFile>>> 任务已存在，但下载状态为" + status + "," +
                                    "不是 STATUS_RUNNING，所以清除任务重新下载")
                            cancelDownload()
                            deleteOldFiles(getExternalDir(context, dirPath), downLoadData.fileName)
                            enqueueDownload()
                        }
                    } else {
                        // 任务不存在
                        cursor.close()
                        LawkLogger.logDebug("DownLoadHelper.downLoadFile>>> 任务不存在")
                        // The saved id points to a task DownloadManager no longer has, so
                        // cancelDownload drops the stale record before re-enqueueing.
                        cancelDownload()
                        deleteOldFiles(getExternalDir(context, dirPath), downLoadData.fileName)
                        enqueueDownload()
                    }
                } else {
                    // 存在下载任务  但不是同一个md5
                    LawkLogger.logDebug("DownLoadHelper.downLoadFile>>> 存在下载任务  但不是同一个md5")
                    cancelDownload()
                    deleteOldFiles(getExternalDir(context, dirPath), downLoadData.fileName)
                    enqueueDownload()
                }
            } else {
                // 无下载任务，开启新的下载
                LawkLogger.logDebug("DownLoadHelper.downLoadFile>>> 无下载任务，开启新的下载")
                deleteOldFiles(getExternalDir(context, dirPath), downLoadData.fileName)
                enqueueDownload()
            }

            LawkLogger.logWarn("DownLoadHelper", "下载开始DowLoadId = $downloadId")
            // The observer is registered on every path that reaches here, using whichever
            // downloadId is now current, whether reused or newly enqueued.
            progressObserver = DownloadProgressObserver(handler, downloadManager, downloadId)
            // notifyForDescendants is true, so changes to any individual download URI below
            // my_downloads also reach the observer.
            context.contentResolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"), true,
                    progressObserver!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取下载文件
     */
    private fun getDownloadFile(
        subDir: String, fileName: String
    ): File? {
        // The combined relative path is passed to getExternalFilesDir, which returns null when
        // shared storage is not available.
        return context.getExternalFilesDir(buildRelativePath(subDir, fileName))
    }

    /**
     * 构建相对路径
     */
    private fun buildRelativePath(subDir: String, fileName: String): String {
        // For an empty subDir the standard downloads folder is used: subDir "" with fileName
        // "a.apk" gives "Download/a.apk", while subDir "ota" gives "ota/a.apk".
        return if (TextUtils.isEmpty(subDir)) {
            Environment.DIRECTORY_DOWNLOADS + File.separator + fileName
        } else {
            subDir + File.separator + fileName
        }
    }

    /**
     * 查找下载文件
     */
    private fun checkLocalUpdate(
        subDir: String, fileName: String
    ): Boolean {
        // Returns true only for an existing regular file whose md5 matches downLoadData.md5; any
        // exception is logged and treated as no local copy.
        try {
            val file = getDownloadFile(subDir, fileName)
            if (file != null && file.isFile) {
                if (Md5Utils.checkMd5(
                        downLoadData.md5, file
                    )
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
            LawkLogger.logWarn("DownLoadHelper", "checkLocalUpdate:本地目录没有已经下载的新版本")
        }

        return false
    }

    /**
     * 通过系统 DownloadManager 创建下载任务
     */
    private fun enqueueDownload() {
        try {
            val uri = Uri.parse(downLoadData.url)
            val request = DownloadManager.Request(uri)

            // 表示下载进行中和下载完成的时候，通知栏都显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            //设置下载地址及下载文件名称
            request.setDestinationInExternalFilesDir(context, dirPath, downLoadData.fileName)
            // 设置允许使用的网络类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager
                    .Request.NETWORK_MOBILE)
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The allowance follows the network active at enqueue time: true on a metered network,
            // and false on an unmetered one, which then keeps the task off metered networks.
            val isMetered = connMgr.isActiveNetworkMetered

            //按当前网络是否计费设置是否允许在计费网络下下载
            request.setAllowedOverMetered(isMetered)
            request.setTitle(downLoadData.fileName)
            request.setDescription("正在下载中...")
            //加入下载队列
            downloadId = downloadManager.enqueue(request)
            // The id and md5 are saved together, and commit writes synchronously, so a later
            // start() can match this task; cancelDownload removes both together.
            val editor = prefs.edit()
            editor.putLong("ota_download_id", downloadId)
            editor.putString("ota_download_md5", downLoadData.md5)
            editor.commit()
            LawkLogger.logWarn("DownLoadHelper", "下载开始DowLoadId = $downloadId")
        } catch (e: Exception) {
            // The failure message is posted to the main looper, so when start() runs on the main
            // thread it is handled after the observer is registered, and that observer can then be
            // unregistered.
            e.printStackTrace()
            // A task that could not be queued ends as a failed download does.
            handler.sendEmptyMessage(DownloadManager.STATUS_FAILED)
        }

    }

    /**
     * Clears the saved record first, then removes the task, which also deletes its file, but only
     * when an id is held. The field itself keeps its value.
     */
    fun cancelDownload() {
        try {
            val editor = prefs.edit()
            editor.remove("ota_download_id")
            editor.remove("ota_download_md5")
            editor.commit()
            if (downloadId != -1L) {
                downloadManager.remove(downloadId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 查询下载文件Path
     */
    @get:SuppressLint("Range")
    val downloadedFilePath: String?
        get() {
            // Looks up the task for the current downloadId and converts its local URI to a file
            // path. A null cursor is logged, and it yields null, as does a query with no matching
            // row, for example after downloadId was reset to -1.
            val query = DownloadManager.Query()
            val cursor: Cursor? = downloadManager.query(query.setFilterById(downloadId))
            if (cursor == null) {
                LawkLogger.logError("get download url fail.cursor is null,download id is $downloadId")
            }
            if (cursor != null && cursor.moveToFirst()) {
                val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                val fileUri = cursor.getString(uriIndex)
                cursor.close()
                return Uri.parse(fileUri).path
            }

            cursor?.close()
            return null
        }

    /**
     * 开始下载
     */
    fun start() {
        // Each call runs the full saved-task check and registers a new observer.
        checkAndStartDownload()
    }

    /**
     * 注销监听
     */
    fun unregisterObserver() {
        // Does nothing before start() has registered an observer.
        if (progressObserver != null) context.contentResolver.unregisterContentObserver(progressObserver!!)
    }

    companion object {

        private const val TAG = "DownLoadHelper"

        /**
         * 清理老版本的下载APK文件
         */
        fun deleteOldFiles(file: File?, oldVersionName: String?) {
            // Walks a directory tree recursively and deletes only regular files; directories stay.
            if (file != null && file.exists()) {
                // 如果是文件夹，遍历子文件
                if (file.isDirectory) {
                    file.listFiles()?.forEach {
                        deleteOldFiles(it, oldVersionName)
                    }
                } else {
                    // 保留文件名以 oldVersionName 开头的文件，删除其余文件
                    if (TextUtils.isEmpty(file.name) || TextUtils.isEmpty(oldVersionName) || !file.name
                            .startsWith(
                                    oldVersionName!!, true
                            )
                    ) {
                        // A file is kept only if its name starts with oldVersionName, ignoring
                        // case. With "app_2", "APP_2.apk" stays and "app_1.apk" is deleted; an
                        // empty or null oldVersionName deletes every file.
                        LawkLogger.logDebug("DownLoadHelper deleteFile file name = ${file.name}")
                        file.delete()
                    }
                }
            }
        }

        /**
         * 获取外部文件目录
         */
        fun getExternalDir(context: Context, dirPath: String): File? {
            // Returns null when external storage is not available.
            return context.getExternalFilesDir(dirPath)
        }

        /**
         * 查找已下载文件
         */
        fun findDownloadedFile(
            context: Context, md5: String,
            fileName: String, dirPath: String
        ): File? {
            // Only the directory's top level is scanned for an exact file-name match; subfolders
            // are not searched.
            var localFile: File? = null
            // 获取外部下载目录
            val dirFile: File? = getExternalDir(context, dirPath)
            if (dirFile != null && dirFile.exists() && dirFile.isDirectory && dirFile.listFiles() != null && dirFile
                            .listFiles()!!.size != 0
            ) {
                dirFile.listFiles()?.forEach {
                    if (it.isFile && fileName == it.name) {
                        localFile = it
                    }
                }
            }
            // 文件存在且md5一致才返回
            if ((localFile != null && localFile!!.isFile) && Md5Utils.checkMd5(md5, localFile!!)) {
                // The matching file is returned only when its md5 equals the expected value; a
                // missing directory, no name match or an md5 mismatch all give null.
                return localFile
            }
            return null
        }
    }
}
