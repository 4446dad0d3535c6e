// Stand-in for the QQ Music OpenAPI demo helper (com.tencent.qqmusic.api.demo.util.QPlayBindHelper): binds the QQ Music app's API service. The service's binder protocol is the app's own and not part of the stand-in, so a bind never succeeds: it reports false, after logging whether QQ Music is installed at all.
package com.tencent.qqmusic.api.demo.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tencent.qqmusic.third.api.contract.IQQMusicApi

class QPlayBindHelper(private val context: Context) {

    /** The bound API; stays null, as no bind succeeds here. */
    private var qqMusicApi: IQQMusicApi? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Binds the API service if not bound yet; [callback] gets the outcome on the main thread. */
    fun ensureQQMusicBind(callback: (Boolean) -> Unit) {
        bind(false, callback)
    }

    /** As [ensureQQMusicBind], starting the QQ Music process first. */
    fun ensureQQMusicBindByStartProcess(callback: (Boolean) -> Unit) {
        bind(true, callback)
    }

    fun isBindQQMusic(): Boolean = qqMusicApi != null

    fun getQQMusicApi(): IQQMusicApi? = qqMusicApi

    private fun bind(startProcess: Boolean, callback: (Boolean) -> Unit) {
        mainHandler.post {
            if (qqMusicApi != null) {
                callback(true)
                return@post
            }
            if (!isQQMusicInstalled()) {
                Log.w(TAG, "bind: QQ Music ($QQ_MUSIC_PACKAGE) is not installed")
            } else {
                Log.w(TAG, "bind (startProcess=$startProcess): QQ Music is installed, but its API service protocol is not part of this build")
            }
            callback(false)
        }
    }

    private fun isQQMusicInstalled(): Boolean = try {
        context.packageManager.getPackageInfo(QQ_MUSIC_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private companion object {
        const val TAG = "QPlayBindHelper"
        const val QQ_MUSIC_PACKAGE = "com.tencent.qqmusic"
    }
}
