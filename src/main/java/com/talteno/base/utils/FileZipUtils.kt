/*
 * Packs a file or a whole directory tree into one zip archive and reports the outcome through a
 * FileCallback. compress checks the source and the target path, recreates the target file, and
 * then calls doZip. doZip opens a ZipOutputStream over the target and passes the root to addToZip,
 * which recurses through directories and builds each entry name from the accumulated parent path.
 * An IOException on a single file is logged and the walk goes on. Any exception that escapes the
 * stream makes doZip return false, and compress then deletes the partial archive.
 */
package com.talteno.base.utils

import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileZipUtils {

    /**
     * filePath is the entry-name prefix made of the parent directories, and it is empty for the
     * root. For example, zipping root "logs" that holds "a/b.txt" calls the root with "", the
     * child "a" with "logs", and b.txt with "logs/a", which gives the entry "logs/a/b.txt". A null
     * stream makes the call do nothing.
     */
    private fun addToZip(file: File, zos: ZipOutputStream?, filePath: String) {
        if (zos == null) {
            return
        }
        if (file.isFile) {
            // Compress
            val entry = if (filePath.isEmpty()) ZipEntry(file.name)
            else ZipEntry(filePath + File.separator + file.name)

            // Time and size are copied from the file before putNextEntry, so the entry header
            // carries the file's modification time.
            entry.time = file.lastModified()
            entry.size = file.length()
            var input: FileInputStream? = null
            try {
                input = FileInputStream(file)
                zos.putNextEntry(entry)
                zos.setLevel(Deflater.BEST_COMPRESSION)
                val buffer = ByteArray(4096)
                var len: Int
                // Copies in 4096-byte chunks until read returns -1, and writes only len bytes so
                // that a short last chunk is written exactly.
                while ((input.read(buffer).also { len = it }) != -1) {
                    zos.write(buffer, 0, len)
                }
                zos.closeEntry()
            } catch (e: IOException) {
                LawkLogger.logError(e.toString())
            }finally {
                input?.close()
            }
        } else {
            val files:Array<String> = file.list()
            if (files.isNotEmpty()) {
                for (fileName in files) {
                    /*
                    处理逻辑的关键是相加的目录关系
                     */
                    if (filePath.isEmpty()) {
                        // For the root, its own name becomes the prefix; deeper levels append
                        // their name to the prefix they inherited.
                        addToZip(File(file, fileName), zos, file.name)
                    } else {
                        addToZip(File(file, fileName), zos, filePath + File.separator + file.name)
                    }
                }
            } else {
                // An empty directory still gets an entry, and the trailing separator marks it as a
                // directory in the archive.
                val entry = if (filePath.isEmpty()) ZipEntry(file.name + File.separator)
                else ZipEntry(filePath + File.separator + file.name + File.separator)
                entry.time = file.lastModified()
                entry.size = file.length()
                zos.putNextEntry(entry)
                zos.closeEntry()
            }
        }
    }

    /**
     * Returns true only when the whole walk and finish complete without an exception. use closes
     * the stream and the FileOutputStream under it in both cases.
     */
    private fun doZip(file: File, zipPath: String): Boolean {
        return try {
            ZipOutputStream(FileOutputStream(zipPath)).use { zos ->
                addToZip(file, zos, "")
                // finish writes the archive's central directory before use closes the stream.
                zos.finish()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            LawkLogger.logError(Unit.toString())
            false
        }
    }

    /**
     * compress file or folder
     *
     * @param sourcePath origin path
     * @param zipPath compress path
     */
    suspend fun compress(sourcePath: String, zipPath: String, callback: FileCallback) {
        val file = File(sourcePath)
        if (!file.exists()) {
            LawkLogger.logError("FileZipUtils compress>>>  file not exists")

            callback.onFail("file not exists")
            return
        }
        if (TextUtils.isEmpty(zipPath)) {
            LawkLogger.logError("FileZipUtils compress>>>  zipPath is Empty")

            callback.onFail("zipPath is Empty")
            return
        }
        val zipFile = File(zipPath)
        // Any existing file at zipPath is deleted first so the archive starts empty. A
        // createNewFile failure is only logged, because the FileOutputStream in doZip opens the
        // path itself.
        zipFile.delete()
        try {
            zipFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            LawkLogger.logError(Unit.toString())

        }

        val filename = zipFile.absolutePath
        LawkLogger.logDebug("FileZipUtils compress>>> zipPath = "+zipPath)
        LawkLogger.logDebug("FileZipUtils compress>>> zipFile.getAbsolutePath = $filename")
        // Success needs both a true result from doZip and a readable file; in any other case the
        // partial archive is removed before onFail.
        if (doZip(file, filename) && zipFile.canRead()) {
            callback.onSuccess(zipFile)
        } else {
            zipFile.delete()
            callback.onFail("file zip fail")
        }
    }


}
