package com.talteno.base.share

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.talteno.base.utils.LawkLogger
import java.io.File

/**
 * Files to share and pictures in the album folder (DCIM/obraria, see PictureSaver).
 */
object ShareFileUtil {

    /** Whether the album folder holds a picture of this name. */
    @JvmStatic
    fun isPicExists(fileName: String): Boolean {
        return File(albumDir(), fileName).exists()
    }

    /** The name itself when free in the album folder, else the first free "name(i).ext". */
    @JvmStatic
    fun getAvailableFileName(fileName: String, context: Context): String {
        val dot = fileName.lastIndexOf('.')
        val base = if (dot > 0) fileName.substring(0, dot) else fileName
        val ext = if (dot > 0) fileName.substring(dot) else ""
        var name = fileName
        var i = 1
        while (isPicExists(name)) {
            name = "$base($i)$ext"
            i++
        }
        return name
    }

    /** The file path behind a file or media content URI, or null. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) {
                        val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0) {
                            return it.getString(index)
                        }
                    }
                }
            } catch (e: Exception) {
                LawkLogger.logError("ShareFileUtil", "getPathFromUri: ${e.message}")
            }
        }
        return null
    }

    /**
     * The app's FileProvider URI ("<package>.fileprovider") of an existing file, or null when the
     * file is missing or outside the provider's paths.
     */
    @JvmStatic
    fun getShareFileUri(filePath: String, context: Context): Uri? {
        val file = File(filePath)
        if (!file.exists()) {
            return null
        }
        return try {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            LawkLogger.logError("ShareFileUtil", "getShareFileUri: ${e.message}")
            null
        }
    }

    private fun albumDir(): File =
        File(Environment.getExternalStoragePublicDirectory(PictureSaver.getDirectory()), PictureSaver.folderName)
}
