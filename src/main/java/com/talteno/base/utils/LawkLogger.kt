/*
 * Routes app logging through XLog to both logcat and rolling files under the external cache
 * directory. initLogger sets up the shared configuration, and every log overload then forwards its
 * text to the matching XLog level. The debug and warn overloads drop any message containing "60 0d
 * ff", in any letter case, before it reaches XLog. DeviceInfoHeader writes a device and app
 * version block at the start of each new log file.
 */
package com.talteno.base.utils

import android.content.Context
import android.os.Build
import android.util.Log
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.flattener.PatternFlattener
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.writer.SimpleWriter
import java.io.File

// 日志工具：输出到控制台、保存文件
object LawkLogger {

    private const val TAG = "LwkPhone"
    private const val MAX_AGE_MS: Long = 259200000 // 3 days
    private var enabled = false

    @JvmStatic
    fun logDebug(msg: String?) {
        // 特殊日志过滤掉
        if (msg?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        // A null msg is rendered as the text "null" by the template.
        XLog.d("$msg")
    }

    // 自定义T
    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        // 特殊日志过滤掉
        if (msg?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        // The tag is joined to the message with two spaces inside the message text, so the XLog
        // tag stays TAG and the tag blacklist never sees it.
        XLog.d("$tag  $msg")
    }

    @JvmStatic
    fun logError(msg: String?) {
        XLog.e("$msg")
    }

    // 自定义T
    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        XLog.e("$tag  $msg")
    }

    @JvmStatic
    fun logWarn(msg: String?) {
        // 特殊日志过滤掉
        if (msg?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        XLog.w("$msg")
    }

    // 自定义T
    @JvmStatic
    fun logWarn(tag: String?, msg: String?) {
        // 特殊日志过滤掉
        if (msg?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        XLog.w("$tag  $msg")
    }

    @JvmStatic
    fun logInfo(msg: String?) {
        XLog.i("$msg")
    }

    // 自定义T
    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        XLog.i("$tag  $msg")
    }

    @JvmStatic
    fun logVerbose(msg: String?) {
        XLog.v("$msg")
    }

    // 自定义T
    @JvmStatic
    fun logVerbose(tag: String?, msg: String?) {
        XLog.v("$tag  $msg")
    }

    fun getLogDirectory(context: Context): String {
        // If the external cache directory is null, File(null, "log") resolves to the relative path
        // "log".
        val outFileDir: File? = context.getApplicationContext().getExternalCacheDir()
        return File(outFileDir?.getAbsolutePath(), "log").getPath()
    }

    //初始化log打印工具
    fun initLogger(context:Context, versionCode:String, VersionName:String ){

        // At level INFO, XLog suppresses the logDebug and logVerbose calls. Messages whose XLog
        // tag is one of the three blacklisted names are dropped.
        val LOG_CONFIG: LogConfiguration = LogConfiguration.Builder().logLevel(Log.INFO)
            .tag(TAG)
            .addInterceptor(com.elvishew.xlog.interceptor.BlacklistTagsFilterInterceptor("blacklist1", "blacklist2", "blacklist3"))
            .build()

        val consolePrinter: AndroidPrinter = AndroidPrinter(true)

        // Files are named by date and roll over at 1024 × 1024 = 1,048,576 bytes. Files last
        // modified more than MAX_AGE_MS ago are cleaned up, and each line is formatted as date,
        // level/tag, then message.
        val filePrinter: com.elvishew.xlog.printer.file.FilePrinter = com.elvishew.xlog.printer.file.FilePrinter.Builder(getLogDirectory(context))
            .fileNameGenerator(com.elvishew.xlog.printer.file.naming.DateFileNameGenerator())
            .backupStrategy(FileSizeBackupStrategy2(1024L * 1024, 0))
            .cleanStrategy(FileLastModifiedCleanStrategy(MAX_AGE_MS))
            .flattener(PatternFlattener("{d} {l}/{t}: {m}"))
            .writer(DeviceInfoHeader(VersionName,versionCode))
            .build()
        XLog.init(LOG_CONFIG, consolePrinter,  filePrinter)
    }




    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        LawkLogger.enabled = enabled
    }

    class DeviceInfoHeader( private val versionName:String, private val versionCode:String  ) : SimpleWriter() {
        /**
         * Runs on each new file, whether from a new date name or a size rollover, so every file
         * begins with this header.
         */
        override fun onNewFileCreated(file: File) {
            super.onNewFileCreated(file)
            val xLogInfo = StringBuilder()
            xLogInfo.append(">>>>>>>>>>>>>>>> 用户设备信息BEGIN >>>>>>>>>>>>>>>>").append('\n')
            xLogInfo.append("Device MANUFACTURER: ").append(Build.MANUFACTURER).append('\n')
            xLogInfo.append("Device MODEL: ").append(Build.MODEL).append('\n')
            xLogInfo.append("Android Version: ").append(Build.VERSION.RELEASE).append('\n')
            xLogInfo.append("Android SDK: ").append(Build.VERSION.SDK_INT).append('\n')

            xLogInfo.append("App VersionName: ").append(versionName).append('\n')
            xLogInfo.append("App VersionCode: ").append(versionCode).append('\n')
            xLogInfo.append(">>>>>>>>>>>>>>>> 用户设备信息END >>>>>>>>>>>>>>>>")
            appendLog(xLogInfo.toString())
        }
    }
}
