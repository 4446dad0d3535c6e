// Stand-in for flutter_reactive_ble's Android part (com.signify.hue.flutterreactiveble.debugutils): hex formatting of BLE payloads for logs.
package com.signify.hue.flutterreactiveble.debugutils

/** Two lowercase hex digits per byte, no separator: [0x0a, 0xc1] gives "0ac1". */
fun toHexString(bytes: ByteArray): String {
    val out = StringBuilder(bytes.size * 2)
    for (b in bytes) {
        val v = b.toInt() and 0xff
        out.append(HEX_DIGITS[v ushr 4]).append(HEX_DIGITS[v and 0x0f])
    }
    return out.toString()
}

private const val HEX_DIGITS = "0123456789abcdef"
