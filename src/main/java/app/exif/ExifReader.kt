/*
 * Reads a photo's rotation in degrees from its EXIF data through ExifInterface.rotationDegrees,
 * either from a file path or from bytes in memory. Both public readers catch any Exception and
 * return 0 instead.
 */
package app.exif

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

/**
 * 获取照片方向
 */
object ExifReader {
    @Throws(IOException::class)
    private fun parseOrientation(bytes: ByteArray): Int {
        return ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees
    }

    /**
     * 获取照片文件的方向
     *
     * @param file 照片文件
     * @return 照片的方向
     */
    fun readOrientationFromFile(file: File): Int {
        // Stays 0 when the file is missing or its EXIF cannot be parsed.
        var orientation = 0
        try {
            orientation = ExifInterface(file.absolutePath).rotationDegrees
        } catch (t: Exception) {
        }
        return orientation
    }

    /**
     * 获取照片内容的方向
     *
     * @param bytes 照片内容
     * @return 照片的方向
     */
    fun readOrientationFromBytes(bytes: ByteArray): Int {
        var orientation = 0
        try {
            orientation = parseOrientation(bytes)
        } catch (t: Exception) {
        }
        return orientation
    }
}
