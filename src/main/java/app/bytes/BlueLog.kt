/*
 * Sends tagged messages to XLog at debug, verbose, info, warn and error levels, with a fixed tag
 * in front of each. The single-message debug and verbose paths drop any message that begins with
 * "60 0d ff", ignoring case. The pair variants add the title after two spaces and have no filter.
 * The error path passes the message and throwable through without the tag.
 */
package app.bytes

import com.elvishew.xlog.XLog

object BlueLog {
    private const val TAG = "LwkBlueLog"
    @JvmStatic
    fun logDebug(info:String?)
    {
        var isFilter = false
        // A null info makes the safe call return null, so the check is false and the text "null"
        // is logged.
        if (info?.startsWith("60 0d ff", ignoreCase = true) == true)
        {
            // skip messages that start with 60 0d ff
            isFilter = true
        }
        if(isFilter == false) {
            XLog.d("$TAG, $info")
        }
    }

    @JvmStatic
    fun logDebugPair(info:String?, title: String?) {
        XLog.d("$TAG, $info  $title")
    }

    @JvmStatic
    fun logWarn(info:String?) {
        XLog.w("$TAG, $info")
    }

    @JvmStatic
    fun logWarnPair(info:String?, title: String?) {
        XLog.w("$TAG, $info  $title")
    }

    @JvmStatic
    fun logError(msg:String, tr: Throwable) {
        XLog.e(msg, tr)
    }

    @JvmStatic
    fun logVerbose(info:String?) {
        var isFilter = false
        if (info?.startsWith("60 0d ff", ignoreCase = true) == true)
        {
            // skip messages that start with 60 0d ff
            isFilter = true
        }
        if(!isFilter) {
            XLog.v("$TAG, $info")
        }
    }

    @JvmStatic
    fun logVerbosePair(info:String?, title: String?) {
        XLog.v("$TAG, $info  $title")
    }

    @JvmStatic
    fun logInfo(info:String?) {
        XLog.i("$TAG, $info")
    }

    @JvmStatic
    fun logInfoPair(info:String?, title: String?) {
        XLog.i("$TAG, $info  $title")
    }

}
