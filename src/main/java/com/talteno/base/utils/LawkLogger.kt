package com.talteno.base.utils

import android.content.Context
import android.os.Build
import android.util.Log
import file.backup.SizeBasedBackupPolicy
import clean.MaxAgeCleanPolicy
import com.elvishew.xlog.b_2
import com.elvishew.xlog.flattener.e_2
import com.elvishew.xlog.h_2
import com.elvishew.xlog.printer.a_2
import app.log.file.FileLogWriter
import java.io.File

// 日志工具：输出到控制台、保存文件
object LawkLogger {

    private const val TAG = "LwkPhone"
    /**
     * 3 days × 24 h × 3600 s × 1000 ms = 259200000.
     */
    private const val MAX_AGE_MS: Long = 259200000 // 3 days
    private var enabled = false

    @JvmStatic
    fun logDebug(str: String?) {
        // 特殊日志过滤掉
        if (str?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        h_2.g("$str")
    }

    // 自定义T
    @JvmStatic
    fun logDebug(tag: String?, str: String?) {
        // 特殊日志过滤掉
        if (str?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        // The tag is only a prefix joined by two spaces.
        h_2.g("$tag  $str")
    }

    @JvmStatic
    fun logError(str: String?) {
        h_2.o("$str")
    }

    // 自定义T
    @JvmStatic
    fun logError(tag: String?, str: String?) {
        h_2.o("$tag  $str")
    }

    @JvmStatic
    fun logWarn(str: String?) {
        // 特殊日志过滤掉
        if (str?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        h_2.x("$str")
    }

    // 自定义T
    @JvmStatic
    fun logWarn(tag: String?, str: String?) {
        // 特殊日志过滤掉
        if (str?.contains("60 0d ff", ignoreCase = true) == true) {
            return
        }
        h_2.x("$tag  $str")
    }

    @JvmStatic
    fun logInfo(str: String?) {
        h_2.d0("$str")
    }

    // 自定义T
    @JvmStatic
    fun logInfo(tag: String?, str: String?) {
        h_2.d0("$tag  $str")
    }

    @JvmStatic
    fun logVerbose(str: String?) {
        h_2.i0("$str")
    }

    // 自定义T
    @JvmStatic
    fun logVerbose(tag: String?, str: String?) {
        h_2.i0("$tag  $str")
    }

    fun getLogDirectory(context: Context): String {
        // getExternalCacheDir may return null, and then File(null, "log") yields the relative path
        // "log".
        val outFileDir: File? = context.getApplicationContext().getExternalCacheDir()
        return File(outFileDir?.getAbsolutePath(), "log").getPath()
    }

    //初始化log打印工具
    fun initLogger(context:Context, versionCode:String, VersionName:String ){

        val LOG_CONFIG: b_2 = b_2.a_2().E(Log.INFO)
            .N(TAG)
            .p(com.elvishew.xlog.interceptor.b_2("blacklist1", "blacklist2", "blacklist3"))
            .t()

        val consolePrinter: a_2 = a_2(true)

        val filePrinter: com.elvishew.xlog.printer.file.a_2 = com.elvishew.xlog.printer.file.a_2.b_2(getLogDirectory(context))
            .d(com.elvishew.xlog.printer.file.naming.b_2())
            .a(SizeBasedBackupPolicy(1024L * 1024, 0))
            .c(MaxAgeCleanPolicy(MAX_AGE_MS))
            .f(e_2("{d} {l}/{t}: {m}"))
            .h(DeviceInfoHeader(VersionName,versionCode))
            .b()
        // The logger must be initialised here before any log call above is used.
        h_2.H(LOG_CONFIG, consolePrinter,  filePrinter)
    }




    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        LawkLogger.enabled = enabled
    }

    class DeviceInfoHeader( private val versionName:String, private val versionCode:String  ) : FileLogWriter() {
        override fun onFileCreated(file: File) {
            // The header is written each time a new log file is created, so every file starts with
            // device and app version info.
            super.onFileCreated(file)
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
