/*
 * Handles system DownloadManager broadcasts: a finished download is only logged with its id, and a
 * notification tap opens the system downloads screen.
 */
package com.talteno.phone.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talteno.base.utils.LawkLogger

/**
 * 下载广播
 */
class DownloadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        when(intent.action) {

            // 下载完成
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {

                // 获取下载的downId
                val downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // The id is -1 when the broadcast carries no download id extra.
                LawkLogger.logWarn("DownloadReceiver", "下载完成 downLoadId = $downId")

            }

            // 点击通知栏
            DownloadManager.ACTION_NOTIFICATION_CLICKED -> {
                // 打开系统下载管理页
                val downloadsIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                // A BroadcastReceiver context is not an activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                downloadsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(downloadsIntent)
                LawkLogger.logWarn("DownloadReceiver", "下载跳转到下载管理页")
            }

        }
    }

}
