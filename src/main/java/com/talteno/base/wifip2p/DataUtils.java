/*
 * Byte helpers for the discovery protocol and its logs. They build uppercase hex strings, dump
 * bytes to the Android log 16 per line, and convert little-endian between byte ranges and long
 * values of one to eight bytes.
 */
package com.talteno.base.wifip2p;

import android.util.Log;

import androidx.annotation.NonNull;

public final class DataUtils {
    private static final String TAG = "DataUtils";
    private static final int HUNK_SIZE = 16;

    private DataUtils() {
    }

    public static String toHexString(byte[] data, int start, int length) {
        // Bad arguments return null rather than throwing. Each byte becomes two uppercase digits:
        // {0x0A, (byte) 0xFF} gives "0AFF". Masking after the shift strips the sign extension of
        // negative bytes.
        if (data == null || start < 0 || length < 0 || start + length > data.length) {
            return null;
        }
        StringBuilder sb = new StringBuilder(length * 2 + 1);
        for (int i = 0; i < length; ++i) {
            byte b = data[start + i];
            sb.append(HEX_DIGITS[(b >> 4) & 0xF]);
            sb.append(HEX_DIGITS[b & 0xF]);
        }
        return sb.toString();
    }

    public static void hexDump(@NonNull String tag, @NonNull String info, byte[] data,
                               int offset, int length) {
        if (data == null || offset < 0 || offset + length > data.length) {
            Log.w(tag, "dump " + info + ": invalid offset or length, " + offset + "/" + length);
            return;
        }
        Log.d(tag, "dump " + info + ": " + length + " bytes from " + offset + " of " + data.length);
        // 每行：8位十六进制地址、": "、16个字节的十六进制、";"、16个ASCII字符
        char[] line = new char[77];
        line[8] = ':';
        line[9] = ' ';
        line[58] = ';';
        line[75] = 0;
        int endIndex = 75;
        // Rounds up: 20 bytes give (20 + 15) / 16 = 2 lines, and the second line holds 4 bytes.
        int numLines = (length + 15) / 16;
        int end = endIndex;
        int p = offset;
        for (int i = 0; i < numLines; ++i) {
            // The address column counts from offset, so every dump starts at 00000000.
            writeHexInt(p - offset, line, 0);
            for (int j = 0; j < 16; ++j) {
                if (p >= offset + length) {
                    line[j * 3 + 10] = ' ';
                    line[j * 3 + 11] = ' ';
                    line[j * 3 + 12] = ' ';
                    line[59 + j] = 0;
                    // Only the last line can run short, and its first empty cell sets where the
                    // line is cut. With 4 bytes left, end becomes 63, right after the fourth ASCII
                    // character.
                    if (end == endIndex) {
                        end = 59 + j;
                    }
                    continue;
                }
                byte value = data[p++];
                writeHexByte(value, line, j * 3 + 10);
                line[j * 3 + 12] = ' ';

                // Negative bytes and control characters print as '.'.
                line[59 + j] = (value >= 0x20 && value <= 127 ? (char) value : '.');
            }
            Log.d(tag, new String(line, 0, end));
        }
    }

    private static final char[] HEX_DIGITS = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static void writeHexByte(byte value, char[] buffer, int startIndex) {
        buffer[startIndex + 1] = HEX_DIGITS[value & 0xF];
        buffer[startIndex] = HEX_DIGITS[(value >> 4) & 0xF];
    }

    public static void writeHexInt(int value, char[] buffer, int startIndex) {
        // Writes eight digits, most significant first: 0x1F0 becomes "000001F0".
        buffer[startIndex + 7] = HEX_DIGITS[value & 0xF];
        buffer[startIndex + 6] = HEX_DIGITS[(value >> 4) & 0xF];
        buffer[startIndex + 5] = HEX_DIGITS[(value >> 8) & 0xF];
        buffer[startIndex + 4] = HEX_DIGITS[(value >> 12) & 0xF];
        buffer[startIndex + 3] = HEX_DIGITS[(value >> 16) & 0xF];
        buffer[startIndex + 2] = HEX_DIGITS[(value >> 20) & 0xF];
        buffer[startIndex + 1] = HEX_DIGITS[(value >> 24) & 0xF];
        buffer[startIndex] = HEX_DIGITS[(value >> 28) & 0xF];
    }

    /*
     * Little endian. The low-order byte is stored at low address, while the high-order byte is
     * stored at high address.
     */
    public static long bytesToLong(byte[] buf, int offset, int length) {
        if (buf == null) {
            throw new NullPointerException("buf is null");
        }
        if (offset < 0 || length < 1 || length > 8 || offset + length > buf.length) {
            throw new IllegalArgumentException("Invalid offset or length, "
                    + offset + "; " + length + "; " + buf.length);
        }
        long result = 0;
        // Reads from the last byte back toward offset, shifting left each time, so {0x34, 0x12}
        // gives 0x1234. The 0xFF mask keeps sign bits out, though eight bytes with the top bit set
        // still make a negative long.
        for (int i = 0; i < length; ++i) {
            result <<= 8;
            result |= ((long) buf[offset + length - 1 - i]) & 0xFF;
        }
        return result;
    }


    /*
     * Little endian. The low-order byte stored at low address, while the high-order byte stored at
     * high address.
     */
    public static void longToBytes(byte[] buf, int offset, int length, long value) {
        if (buf == null) {
            throw new NullPointerException("buf is null");
        }
        if (offset < 0 || length < 1 || length > 8 || offset + length > buf.length) {
            throw new IllegalArgumentException("Invalid offset or length, "
                    + offset + "; " + length + "; " + buf.length);
        }
        for (int i = 0; i < length; ++i) {
            // Writes the low byte first and drops bits beyond length bytes. 0x1234 with length 2
            // yields {0x34, 0x12}; with length 1 it yields just {0x34}.
            buf[offset + i] = (byte) (value & 0xFF);
            value >>= 8;
        }
    }
}
