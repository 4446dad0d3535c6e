// Stand-in for the navigation SDK's whole-screen capture: there is no screen to record here, so a request answers with no file.
package com.baidu.navisdk.ugc.utils

import android.os.Handler
import android.os.Looper

class ScreenShot {

    private val handler = Handler(Looper.getMainLooper())

    /** Asks for a shot of the screen; [listener] hears null (no shot) on the main thread. */
    fun requestScreenShot(orientation: Int, listener: ScreenShotCallbackListener?, timeoutMs: Int) {
        handler.post { listener?.onScreenShot(null) }
    }

    /** Drops an answer not yet given. */
    fun clear() {
        handler.removeCallbacksAndMessages(null)
    }

    interface ScreenShotCallbackListener {
        fun onScreenShot(filePath: String?)
    }
}
