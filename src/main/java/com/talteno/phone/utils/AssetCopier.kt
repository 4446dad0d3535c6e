/*
 * Copies one bundled asset into the app's private files directory and returns the path of the
 * copy, or null when opening, reading or writing it throws an IOException. The whole asset is read
 * into memory first and then written over any file of the same name.
 */
package com.talteno.phone.utils

import android.content.Context
import com.talteno.base.utils.LawkLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object AssetCopier {
    fun copyAsset(context: Context, assetFileName: String): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var localFilePath: String? = null
        try {
            inputStream = context.assets.open(assetFileName)
            // The asset is read into a buffer before the target file is touched, so a failed open
            // leaves any earlier copy in place.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            localFilePath = context.filesDir.absolutePath

            val file = File("$localFilePath/$assetFileName")
            // An existing copy is deleted and recreated, so each call replaces the earlier
            // contents.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            outputStream = FileOutputStream(file)
            outputStream.write(buffer)
        } catch (e: IOException) {
            LawkLogger.logError("AssetUtils", "Copy custom asset file failed: ${e.message}")
            return null
        } finally {
            // Close errors are only logged, so a copy that was already written still returns its
            // path.
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                LawkLogger.logError("AssetUtils", "Close stream failed: ${e.message}")
            }
        }
        // The path is built from localFilePath, which is set once the asset has been read.
        return "$localFilePath/$assetFileName"
    }
}
