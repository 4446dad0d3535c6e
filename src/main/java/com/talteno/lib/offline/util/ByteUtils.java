/*
 * Combines a byte array into an int, big-endian: bytes {0x01, 0x02} give (0x01 << 8) + 0x02 = 258.
 */
package com.talteno.lib.offline.util;

public class ByteUtils {
    public static int bytesToInt(byte[] byteArray) {
        int result = 0;
        for (int i = byteArray.length - 1; i >= 0; i--) {
            // 计算每个字节的贡献
            result += (byteArray[i] & 0xFF) << (8 * (byteArray.length - i - 1));
        }
        return result;
    }
}
