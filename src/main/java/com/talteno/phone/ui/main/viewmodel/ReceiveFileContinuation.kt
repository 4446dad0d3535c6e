package com.talteno.phone.ui.main.viewmodel

import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import com.talteno.phone.socket.FileTransferListener
import com.talteno.phone.socket.SocketManager

internal suspend fun SettingsViewModel.receiveFileContinuation() {
    // Every event below is only logged; nothing here changes UI state or posts a side effect.
    SocketManager.connect("172.16.200.153", 1995, object : FileTransferListener {
        override fun onPrepared(msg: String) {
            logDebug("jdx otherMsg:   msg = " + msg)
        }

        override fun onPair(ipAddress: String, msg: String) {
            logDebug("jdx 开始接收receiveServerMsg:$ipAddress,   msg = $msg")
        }

        override fun onStart(fileInfo: LwkFileInfo?) {
            logDebug(
                "接收文件开始，第" + fileInfo?.index?.plus(1) + "/" + fileInfo?.total + "个文件, "
                        + "文件名： " + fileInfo?.fileName
            )
        }

        override fun onProgress(info: LwkFileInfo?, done: Long, total: Long) {
            logDebug("接收文件进度，" + done + "/" + total)
        }

        override fun onSuccess(info: LwkFileInfo?) {
            info?.apply {
                // index is zero-based, so the socket closes after the last file, e.g. index 2 with
                // total 3. A null info never disconnects.
                if (info.index + 1 == info.total) {
                    SocketManager.disconnect()
                }
                logDebug("接收文件成功，第" + (info.index + 1) + "/" + info.total + "个文件")
            }
        }

        // A failed file leaves the connection open.
        override fun onFailure(info: LwkFileInfo?) {
            logDebug(
                "接收文件失败，第" + info?.index?.plus(1) + "/" + info?.total + "个文件, "
                        + "文件名： " + info?.fileName
            )
        }

        override fun onMessage(errCode: Int, msg: String?) {
            logDebug("接收文件失败，错误码" + errCode + ", msg： " + msg)
        }
    })
}
