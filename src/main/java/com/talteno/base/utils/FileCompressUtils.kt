/*
 * Packs a directory tree into a zip file. compress opens the ZipOutputStream and hands it to
 * compressEntries with an empty path. compressEntries walks the directory's children, recursing
 * through compressDirectory for subdirectories and writeFileEntry for files. Entry names grow by
 * joining the parent path and the child name with File.separator. The top-level call (empty path)
 * closes the stream itself, and compress's use block closes it again.
 */
package com.talteno.base.utils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FileCompressUtils {

    @Throws(IOException::class)
    private fun writeEntryHeader(entryName: String, file: File, zipOutputStream: ZipOutputStream){
        // The entry's timestamp and size are taken from the file on disk before the header is
        // written.
        val zipEntry=ZipEntry(entryName).apply {
            time = file.lastModified()
            size= file.length()
        }
        zipOutputStream.putNextEntry(zipEntry)
    }

    @Throws(IOException::class)
    private fun writeFileEntry(file: File, path:String, zipOutputStream: ZipOutputStream, buffer:ByteArray){
        FileInputStream(file).use { fileInputStream->
            BufferedInputStream(fileInputStream).use { origin->
                val entryName= if (path == "") file.name else "$path${File.separator}${file.name}"
                writeEntryHeader(entryName, file, zipOutputStream)
                var count: Int
                while (origin.read(buffer).also { count = it } != -1) {
                    zipOutputStream.write(buffer, 0, count)
                }
            }
        }


    }

    @Throws(IOException::class)
    private fun compressDirectory(path: String,  file: File, zipOutputStream: ZipOutputStream){
        // Directory entry names end with the separator, e.g. path "a" and directory "b" give
        // "a/b/".
        val rename= if (path == ""){
            "${file.name}${File.separator}"
        }else{
            "$path${File.separator}${file.name}${File.separator}"
        }
        writeEntryHeader(rename,file,zipOutputStream)
        // The trailing separator is stripped so children are named "a/b/child" rather than
        // "a/b//child".
        compressEntries(zipOutputStream,file,rename.removeSuffix(File.separator))
    }

    @Throws(IOException::class)
    private fun compressEntries(zipOutputStream: ZipOutputStream, file: File, path:String){
        // Each directory level allocates one buffer, and every file at that level reuses it.
        val buffer = ByteArray(2048)
        file.listFiles()?.forEach {
            if (it.isDirectory){
                compressDirectory(path=path,it,zipOutputStream)
            }else{
                writeFileEntry(it, path = path, zipOutputStream, buffer = buffer)
            }
        }
        //resource close
        zipOutputStream.closeEntry()
        // only the top-level call owns the stream
        if (path == "") {
            zipOutputStream.close()
        }
    }

    @Throws(IOException::class)
    suspend fun compress(folder: File, output: File) {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(output))).use {
            compressEntries(zipOutputStream = it, file=folder, path = "")
        }
    }
}
