/*
 * Downloads a picture with Glide into Glide's cache, copies it into DCIM/obraria, and asks the
 * media scanner to index the copy. downloadPicture picks the target name and hands it, with the
 * caller's callback and fragment, to DownloadRequestListener. Glide then calls either
 * onResourceReady, whose cached file goes to save, or onLoadFailed, which reports code 2.
 * ShareCallback receives either the copy's absolute path or a failure code: 1 for a failed copy, 2
 * for a failed download. getDirectory exposes the DCIM name that DownloadUtils also downloads
 * into.
 */
package com.talteno.base.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talteno.base.utils.FileUtil
import com.talteno.base.utils.LawkLogger
import java.io.File

/**
 * Saves pictures under DCIM/obraria. DownloadUtils hardcodes the same "/obraria/" folder, so the
 * two must change together.
 */
object PictureSaver {
    /**
     * Holds the platform's DCIM directory name, which getDirectory returns to DownloadUtils.
     */
    private val directory: String = Environment.DIRECTORY_DCIM //文件夹名称
    const val folderName = "obraria" //文件夹名称

    private fun log(s: String) {
        logDebug(s)
    }

    private fun warn(s: String) {
        logWarning(s)
    }

    /**
     * Copies srcPath to DCIM/obraria/fileName. Code 1 means the copy failed.
     */
    private fun save(srcPath: String, fileName: String, context: Context, callback: ShareCallback?) {
        val dir = Environment.getExternalStoragePublicDirectory(directory).absoluteFile

        val appDir = File(dir, folderName)
        // On the first save, creates DCIM/obraria together with any missing parent folders.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        val des = File(appDir, fileName)
        val success = FileUtil.copyFile(srcPath, des.absolutePath)
        logDebug("复制完成：" + des.absolutePath)

        //发送广播更新相册
        if (success) {
            // 最后通知图库更新
            // 发送刷新图片的广播 目的是去让系统出发下媒体扫描器的工作 只有扫码器扫描到的图片都会被加入到图库中去 这样才可以在相册中拿到图片
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + des.absolutePath)
                )
            )
            // The callback gets the copy's absolute path, which differs from the cache path logged
            // in onResourceReady.
            callback?.onSuccess(des.absolutePath)
        } else {
            callback?.onFail(1, "图片保存到相册失败")
        }
    }

    fun getDirectory(): String {
        return directory
    }

    private fun logDebug(s: String) {
        LawkLogger.logWarn(PictureSaver::class.java.simpleName + "," + s)
    }

    private fun logWarning(s: String) {
        LawkLogger.logError(PictureSaver::class.java.simpleName + "," + s)
    }

    fun downloadPicture(
        url: String,
        picName: String,
        keepName: Boolean,
        fragment: Fragment,
        listener: ShareCallback?
    ) {
        log("download url:$url")
        // With keepName the caller's name is used exactly; otherwise ShareFileUtil chooses the
        // name. requireContext throws if the fragment is not attached.
        val fileName =
            if (keepName) picName else ShareFileUtil.getAvailableFileName(picName, fragment.requireContext())
        val downloadListener = DownloadRequestListener(listener, fileName, fragment)
        // downloadOnly makes Glide deliver the cached File itself, and preload starts the request
        // without a view target; Glide.with(fragment) ties the request to the fragment's
        // lifecycle.
        Glide.with(fragment).downloadOnly()
            .load(url)
            .listener(downloadListener)
            .preload()
    }

    class DownloadRequestListener(
        private val listener: ShareCallback?,
        private val fileName: String,
        private val fragment: Fragment
    ) : RequestListener<File?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File?>,
            isFirstResource: Boolean
        ): Boolean {
            warn("下载失败：isFirstResource=$isFirstResource,msg=" + e?.message)
            if (e != null) {
                val rootCauses = e.rootCauses
                // Takes the simple class name of the first root cause, or an empty string when
                // there is none, so a host lookup failure gets the network hint; both messages use
                // code 2.
                val clazzName = rootCauses.getOrNull(0)?.javaClass?.simpleName ?: ""
                if ("UnknownHostException" == clazzName) {
                    listener?.onFail(2, "下载失败,请检查网络")
                    return false
                }
            }
            listener?.onFail(2, "下载失败")
            // Returning false lets Glide go on to notify the target as usual.
            return false
        }

        override fun onResourceReady(
            file: File,
            model: Any,
            target: Target<File?>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            log("下载成功：" + file?.absolutePath)
            if (file != null) {
                val absolutePath = file.absolutePath
                if (absolutePath != null) {
                    // requireContext runs when the download finishes, so it throws if the fragment
                    // has detached in the meantime.
                    save(absolutePath, fileName, fragment.requireContext(), listener)
                }
            }
            return false
        }
    }
}
