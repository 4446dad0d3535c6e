package com.talteno.base.utils

import java.security.MessageDigest

/**
 * MD5 digests as hex text.
 */
object ByteEncoder {

    private val HEX_LOWER = "0123456789abcdef".toCharArray()
    private val HEX_UPPER = "0123456789ABCDEF".toCharArray()

    /** The MD5 of the bytes, in lower- or upper-case hex. */
    @JvmStatic
    fun encode(data: ByteArray, lowerCase: Boolean): String {
        return toHex(MessageDigest.getInstance("MD5").digest(data), lowerCase)
    }

    /** The MD5 of the text's UTF-8 bytes, in lower-case hex. */
    @JvmStatic
    fun md5(text: String): String = encode(text.toByteArray(Charsets.UTF_8), true)

    @JvmStatic
    fun toHex(bytes: ByteArray, lowerCase: Boolean): String {
        val digits = if (lowerCase) HEX_LOWER else HEX_UPPER
        val out = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            out[i * 2] = digits[(b.toInt() shr 4) and 0x0f]
            out[i * 2 + 1] = digits[b.toInt() and 0x0f]
        }
        return String(out)
    }
}
