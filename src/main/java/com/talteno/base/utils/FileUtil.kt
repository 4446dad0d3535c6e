/*
 * Gathers Android file helpers: resolving Uris to paths or Files, reading assets, raw resources
 * and streams into bytes or UTF-8 text, copying, deleting, and encoding sampled slices of a file.
 * The asset and raw readers open a stream, pass it to readStreamBytes and close it in finally.
 * getPartialMd5 relies on readFully to skip and then fill successive slices of one buffer from a
 * single stream. Most helpers catch their own exceptions, log them or print the stack trace, and
 * return null or false.
 */
package com.talteno.base.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import kotlin.random.Random

object FileUtil {
    const val TAG = "FileUtil"

    /**
     * Scheme-less and file Uris return their path directly. Content Uris take the MediaStore DATA
     * column of the first row. Any other scheme, a null or empty cursor, or a missing column
     * leaves the result null.
     */
    fun getRealPathFromUri(context: Context, contentUri: Uri?): String? {
        if (contentUri == null) return null
        var result: String? = null
        when (contentUri.scheme) {
            null -> {
                result = contentUri.path
            }
            ContentResolver.SCHEME_FILE -> {
                result = contentUri.path
            }
            ContentResolver.SCHEME_CONTENT -> {
                contentUri.let {
                    val cursor: Cursor? =
                        context.contentResolver.query(contentUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    cursor?.let {
                        if(cursor.moveToFirst()){
                            val index: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                            if (index > -1) {
                                result = cursor.getString(index)
                            }
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close()
                    }
                }
            }
        }
        return result
    }

    @Throws(IOException::class)
    private fun readFully(stream: InputStream, skipCount: Int, buf: ByteArray, offset: Int, length: Int): ByteArray {
        var trialIn = skipCount

        while (trialIn > 0) {
            val trialSkip = stream.skip(trialIn.toLong())
            if (trialSkip == -1L) {
                throw RuntimeException(": unexpected error")
            }
            // skip can advance fewer bytes than asked, so only the count actually skipped is
            // subtracted.
            trialIn -= trialSkip.toInt()
        }

        var offset = offset
        var remaining = length
        while (true) {
            val rc = stream.read(buf, offset, remaining)
            if (rc == -1) break

            offset += rc
            // For example, with length 100 read in chunks of 60 and 40, remaining goes 100, 40, 0.
            remaining -= rc
            if (remaining == 0) break
        }

        return buf
    }

    //安全关闭内存流或本地流
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ioe: IOException) {
            // ignore
        }
    }

    /**
     * Logs and returns null when the asset cannot be opened or read; the stream is closed in both
     * cases.
     */
    fun readAssetBytes(context: Context, assetFilePath: String): ByteArray? {
        var assetFileStream: InputStream? = null
        try {
            assetFileStream = context.resources.assets.open(assetFilePath)
            return readStreamBytes(assetFileStream)
        } catch (e: IOException) {
            LawkLogger.logError("FileUtil", "readAssetFileToBytes: ${e.message}")
        } finally {
            closeQuietly(assetFileStream)
        }
        return null
    }

    fun readAssetText(context: Context, assetFilePath: String): String? {
        return readAssetBytes(context, assetFilePath)?.toString(Charsets.UTF_8)
    }

    @Throws(IOException::class)
    fun readStreamBytes(stream: InputStream?): ByteArray? {
        stream ?: return null
        val buf = ByteArrayOutputStream()
        var result: Int
        val b = ByteArray(1024 * 4)
        do {
            result = stream.read(b)
            if (result < 0) {
                return buf.toByteArray()
            }
            if (result > 0) {
                buf.write(b, 0, result)
            }
        } while (true)
    }

    /**
     * Works like readAssetBytes but for a raw resource id, and prints the stack trace instead of
     * logging.
     */
    fun readRawBytes(context: Context, id: Int): ByteArray? {
        var assetFileStream: InputStream? = null
        try {
            assetFileStream = context.resources.openRawResource(id)
            return readStreamBytes(assetFileStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            assetFileStream?.close()
        }
        return null
    }

    fun readRawText(context: Context, id: Int): String? {
        return readRawBytes(context, id)?.toString(Charsets.UTF_8)
    }

    //只读取文件的头部、中段、尾部三部分
    fun getPartialMd5(file: File, size: Int): String? {
        // The values are skip counts applied in order on one stream, each counted from where the
        // previous slice ended. With a length of 1000 and size 100, the head covers 0 to 100, then
        // skipping 400 puts the middle slice at 500.
        val map: HashMap<Int, Int> = object : HashMap<Int, Int>() {
            init {
                put(0, 0)
                put(1, (file.length().toInt() shr 1) - size)
                put(2, file.length().toInt() - (size shl 1))
            }
        }
        var inputStream: FileInputStream? = null
        var md5: String? = null
        try {
            // The three slices sit back to back, with slice i at offset size * i.
            val buf = ByteArray(size * 3)
            inputStream = FileInputStream(file)
            var read = ByteArray(buf.size)
            for (i in 0..2) {
                read = readFully(inputStream, map[i]!!.toInt(), buf, size * i, size)
            }
            // read is buf itself, so all size * 3 bytes are encoded.
            md5 = ByteEncoder.encode(read, true)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return md5
    }

    /**
     * Paths that are equal ignoring case return false without copying. Otherwise it transfers from
     * position 0 for the input channel's size and returns true once transferTo returns. Any
     * exception yields false.
     */
    fun copyFile(pathFrom: String, pathTo: String): Boolean {
        var fileChannelInput: FileChannel? = null
        var fileChannelOutput: FileChannel? = null
        try {
            if(!pathFrom.equals(pathTo,true)){
                fileChannelInput = FileInputStream(File(pathFrom)).channel
                fileChannelOutput = FileOutputStream(File(pathTo)).channel
                fileChannelInput!!.transferTo(0, fileChannelInput.size(), fileChannelOutput)
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            try {
                // The channels may be closed both here and in finally; the isOpen checks skip the
                // second close.
                if(fileChannelInput != null && fileChannelInput.isOpen){
                    fileChannelInput.close()
                }
                if(fileChannelOutput != null && fileChannelOutput.isOpen){
                    fileChannelOutput.close()
                }
            }catch (ex: java.lang.Exception){
                ex.printStackTrace()
            }
        } finally {
            try {
                if(fileChannelInput != null && fileChannelInput.isOpen){
                    fileChannelInput.close()
                }
                if(fileChannelOutput != null && fileChannelOutput.isOpen){
                    fileChannelOutput.close()
                }
            }catch (e2: IOException){
                e2.printStackTrace()
            }
        }
        return false
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun getFileFromUri(context: Context, uri: Uri): File? {
        var file: File? = null
        if(uri.scheme == ContentResolver.SCHEME_FILE){
            file = File(requireNotNull(uri.path))
        } else if(uri.scheme == ContentResolver.SCHEME_CONTENT){
            uri.let {
                val filename = "${System.currentTimeMillis()}${Random.nextInt(0, 9999)}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))}"
                val resolver = context.contentResolver
                val fileDescriptor = resolver.openInputStream(it)
                fileDescriptor?.let {
                    val cacheFile = File(context.cacheDir.absolutePath+"/"+filename)
                    val fileOutputStream = FileOutputStream(cacheFile)
                    FileUtils.copy(fileDescriptor, fileOutputStream)
                    fileOutputStream.close()
                    fileDescriptor.close()
                    file = cacheFile
                }
            }
        }
        return file
    }

    /*获取绝对路径*/
    fun getDocumentFile(context: Context,uri: Uri): File?{
        // Uses the document id, or the tree document id if that lookup throws, split on ':'. For
        // example, "primary:Download/a.txt" maps to the external storage directory plus
        // "/Download/a.txt".
        val traits = try {
            DocumentsContract.getDocumentId(uri)
        } catch (e: Exception) {
            try {
                DocumentsContract.getTreeDocumentId(uri)
            } catch (e2: Exception) {
                ""
            }
        }.split(":")
        return try{
            if(traits[0].equals("primary",true)){
                // If the id has no part after ':', traits[1] throws and runCatching turns that
                // into null.
                runCatching {
                    File(Environment.getExternalStorageDirectory().toString()+"/"+traits[1])
                }.getOrNull()
            }else{
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                // Other prefixes are compared with the UUID of each mounted or read-only volume,
                // found through reflection by method name. A missing method throws and ends in the
                // outer catch as null.
                val volume = Class.forName("android.os.storage.StorageVolume")
                val getVolumeList = storageManager.javaClass.getMethod("getVolumeList")
                val getUuid = volume.getMethod("getUuid")
                val getState = volume.getMethod("getState")
                val getPath = volume.getMethod("getPath")
                val invokeVolumeList = getVolumeList.invoke(storageManager)
                val length = java.lang.reflect.Array.getLength(invokeVolumeList)
                var path: Any? = null
                for (i in 0 until length) {
                    val volumeuuid = java.lang.reflect.Array.get(invokeVolumeList, i)
                    val state = getState.invoke(volumeuuid)
                    if (Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state) {
                        val uuid = getUuid.invoke(volumeuuid)
                        if ((uuid as? String) == traits[0]) {
                            return runCatching {
                                path = getPath.invoke(volumeuuid)
                                File(path.toString()+"/"+traits[1])
                            }.getOrNull()
                        }
                    }
                }
                // Reached when no mounted volume's UUID matches the prefix.
                null
            }
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * Logs the attempt and its outcome at warn level, and never throws, since exceptions are only
     * printed.
     */
    fun deleteFile(path: String) {
        try {
            LawkLogger.logWarn("FileUtil", "delete file:$path")
            val file = File(path)
            if (file.exists()) {
                if (file.delete()) {
                    LawkLogger.logWarn("FileUtil", "delete success:$path")
                } else {
                    LawkLogger.logWarn("FileUtil", "delete fail:$path")
                }
            } else {
                LawkLogger.logWarn("FileUtil", "file not exist:$path")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
