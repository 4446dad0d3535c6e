/*
 * Computes MD5 digests and renders bytes as hex text, with one helper for checking a file against
 * an expected hash. Every routine masks each byte with 0xff and left-pads single-digit values with
 * 0, so a 16-byte MD5 becomes 32 hex characters. md5 returns an empty string for empty input or a
 * missing algorithm, whereas md5Hex and digestToHex throw instead. checkMd5 and digestToHex share
 * bytesToHex for formatting.
 */
package com.talteno.phone.utils

import android.text.TextUtils
import com.talteno.base.utils.LawkLogger
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import okhttp3.internal.and

object Md5Utils {

    fun md5(string: String): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        val md5: MessageDigest
        try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes: ByteArray = md5.digest(string.toByteArray(Charsets.UTF_8))
            var result = ""
            for (b in bytes) {
                // Masking turns a negative byte into 0 to 255, so -1 gives ff and 10 gives a,
                // which is padded to 0a below.
                var temp = Integer.toHexString(b and 0xff)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result += temp
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }


    fun md5Hex(s: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(s.toByteArray(charset("UTF-8")))

            val hexString = StringBuilder(digest.size * 2)
            for (b in digest) {
                if ((b and 0xff) < 0x10) hexString.append("0")
                hexString.append(Integer.toHexString(b and 0xff))
            }
            // Every digest computed here is also written to the error log.
            LawkLogger.logError(hexString.toString())
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Huh, MD5 should be supported?", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("Huh, UTF-8 should be supported?", e)
        }
    }

    /**
     * 转成16进制
     */
    fun bytesToHex(bytes: ByteArray, split: String?, needUpper: Boolean): String {
        val buffer = StringBuilder()
        for (aByte in bytes) {
            var hv = Integer.toHexString(aByte.toInt() and 0xff)
            if (needUpper) {
                hv = hv.uppercase(Locale.getDefault())
            }
            if (hv.length == 1) {
                buffer.append("0")
            }
            // The separator follows every byte, including the last, so bytes 0x0a and 0xff with
            // ":" give 0a:ff:.
            buffer.append(hv).append(split)
        }
        return buffer.toString()
    }

    /**
     * 计算字节数组的MD5并转成16进制
     */
    fun digestToHex(bytes: ByteArray?, needUpper: Boolean): String {
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("MD5")
            digest.reset()
            digest.update(bytes)
            val messageDigest = digest.digest()
            // An empty separator gives plain 32-character hex, in upper case when needUpper is
            // true.
            return bytesToHex(messageDigest, "", needUpper)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Whether the file's MD5, as hex, is the given one (either case).
     */
    fun checkMd5(md5: String, file: File): Boolean {
        val digest = MessageDigest.getInstance("MD5")
        // The file is streamed in 8192-byte chunks, so it is never held in memory whole; I/O
        // errors are not caught and propagate to the caller.
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return bytesToHex(digest.digest(), "", false).equals(md5, ignoreCase = true)
    }
}
