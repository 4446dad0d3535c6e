/*
 * Static helpers that move between ints and byte arrays in little- or big-endian order, parse and
 * print hex text, write a hex dump of a byte range to the log, and split a payload into queued
 * 20-byte pieces. writeHexByte and writeHexInt fill caller-owned char arrays at a given offset.
 * Both hexDump and toHexString build their text through them rather than through String.format.
 * The one piece of shared mutable state is dumpSkipLines, read on each hexDump call to decide how
 * many leading and trailing lines to keep.
 */
package app.bytes;

import android.util.Log;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class ByteUtils {

    private static final int HEX_RADIX = 16;
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    /**
     * Lines kept at each end of a long hexDump; zero or less prints every line.
     */
    private static int dumpSkipLines = 2;

    /**
     * Parses the decimal numbers in a byte array as integer, optional '-'
     * may be used to represent a negative number.
     *
     * @param bytes bytes that contain decimal format number
     * @return the integer the bytes represent
     * @see Integer#parseInt(String)
     */
    public static int parseDecimalBytes(byte[] bytes) {
        // Decoded with the platform default charset; any character other than digits and a leading
        // sign makes Integer.parseInt throw NumberFormatException.
        String decimalString = new String(bytes);
        return Integer.parseInt(decimalString);
    }

    /**
     * Parses the bytes in little endian as int.
     *
     * @param bytes the input bytes which <b>must</b> be 4 byte length.
     * @return the integer converted from input bytes.
     */
    public static int bytesToIntLE(byte[] bytes) {
        // Each byte is masked after shifting because a negative byte widens with sign bits; e.g.
        // {0x01, 0x02, 0x00, 0x00} gives 0x0201 = 513, and intToBytesLE is the inverse.
        return (bytes[0] & 0xFF)
                | ((bytes[1] << 8) & 0xFF00)
                | ((bytes[2] << 16) & 0xFF0000)
                | ((bytes[3] << 24) & 0xFF000000);
    }

    /**
     * Dump a hex packet to the log, 16 bytes(0x10) per line.<br>
     * Each line starts with the 8-digit hex offset, followed by the 16 bytes in hex and,
     * after a ';', their ASCII characters (printable range [0x20, 0x7E], others shown as '.').<br>
     * When {@code dumpSkipLines} is positive, only that many lines at the start and at the end are printed.
     *
     * @param packet the byte arrays
     */
    public static void hexDump(String tag, String message, byte[] packet, int packetOffset, int packetLength) {
        // Checks the range before any output, so a bad range logs one line and returns.
        boolean invalid = packet == null || packetOffset < 0 || packetLength < 0 || packetOffset + packetLength > packet.length;
        if (invalid) {
            BlueLog.logVerbosePair(tag, "dump " + message + ": invalid offset or length, " + packetOffset + "/" + packetLength);
            return;
        }
        int endOffset = packetOffset + packetLength;
        BlueLog.logVerbosePair(tag, "dump " + message + ": " + packetLength + " bytes from " + packetOffset + " of " + packet.length);
        // One reused line buffer: chars 0-7 hold the offset, 10-57 hold sixteen "XX " triples and
        // 59-74 hold the ASCII column; the separators set below sit outside those ranges, so the
        // loop never overwrites them.
        char[] wholeLine = new char[77];
        wholeLine[8] = ':';
        wholeLine[9] = ' ';
        wholeLine[58] = ';';
        wholeLine[75] = 0;
        // Rounds up to whole 16-byte lines, e.g. 33 bytes give 3 lines.
        int lineCount = (packetLength + 15) / 16;
        int dumpLength = 75;
        for (int i = 0; i < lineCount; i++) {
            if (dumpSkipLines > 0 && i >= dumpSkipLines && i < lineCount - dumpSkipLines) {
                if (i == 2) {
                    BlueLog.logVerbosePair(tag, "......");
                }
                // Advances the offset past skipped lines so later printed lines show their true
                // position.
                packetOffset += 16;
                continue;
            }
            // The printed offset is the absolute index into packet, not relative to the start of
            // the range.
            writeHexInt(packetOffset, wholeLine, 0);
            for (int l = 0; l < 16; l++) {
                if (packetOffset >= endOffset) {
                    wholeLine[l * 3 + 10] = ' ';
                    wholeLine[l * 3 + 11] = ' ';
                    wholeLine[l * 3 + 12] = ' ';
                    wholeLine[59 + l] = 0;
                    // The first missing column fixes how much of the buffer is printed, cutting
                    // off the unused ASCII slots; e.g. 5 bytes on the last line give 59 + 5 = 64
                    // chars.
                    if (dumpLength == 75) {
                        dumpLength = 59 + l;
                    }
                } else {
                    byte data = packet[packetOffset++];
                    writeHexByte(data, wholeLine, (l * 3) + 10);
                    wholeLine[l * 3 + 12] = ' ';
                    // Bytes are signed, so values from 0x80 up are negative and show as '.'.
                    wholeLine[59 + l] = data >= 0x20 && data < 0x7F ? (char) data : '.';
                }
            }
            String dump = new String(wholeLine, 0, dumpLength);
            BlueLog.logVerbosePair(tag, dump);
        }
    }

    /**
     * Writes two upper-case digits, high nibble first, at offset and offset + 1; the mask after
     * the shift drops sign bits, so (byte) 0xAB gives 'A', 'B'.
     */
    public static void writeHexByte(byte data, char[] wholeLine, int offset) {
        wholeLine[offset + 1] = (HEX_DIGITS[(data & 0x0F)]);
        wholeLine[offset] = (HEX_DIGITS[(data >> 4) & 0x0F]);
    }

    /**
     * Writes eight upper-case digits, most significant first, into offset to offset + 7; e.g. 0x1F
     * gives 0000001F and -1 gives FFFFFFFF.
     */
    public static void writeHexInt(int data, char[] wholeLine, int offset) {
        wholeLine[offset + 7] = (HEX_DIGITS[(data & 0x0F)]);
        wholeLine[offset + 6] = (HEX_DIGITS[(data >> 4 & 0x0F)]);
        wholeLine[offset + 5] = (HEX_DIGITS[(data >> 8 & 0x0F)]);
        wholeLine[offset + 4] = (HEX_DIGITS[(data >> 12 & 0x0F)]);
        wholeLine[offset + 3] = (HEX_DIGITS[(data >> 16 & 0x0F)]);
        wholeLine[offset + 2] = (HEX_DIGITS[(data >> 20 & 0x0F)]);
        wholeLine[offset + 1] = (HEX_DIGITS[(data >> 24 & 0x0F)]);
        wholeLine[offset] = (HEX_DIGITS[(data >> 28 & 0x0F)]);
    }

    /**
     * Joins the two bytes as a big-endian unsigned 16-bit value by formatting each as two hex
     * digits and parsing the four; e.g. 0x12, 0x34 give 0x1234 = 4660, and (byte) 0xFF, 0x00 give
     * 65280 because %02x prints a negative byte as its unsigned value.
     */
    public static int hexPairToInt(byte one, byte other) {
        int ret = 0;
        try {
            ret = Integer.parseInt(String.format("%02x", one) + String.format("%02x", other), 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads bytes 1 and 2 as big-endian unsigned and ignores byte 0, e.g. {0x00, 0x01, 0x02} gives
     * 258; arrays shorter than 3 give 0.
     */
    public static int readUnsignedShort(byte[] data) {
        if (data.length >= 3) {
            return ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        }
        return 0;
    }

    /**
     * Null gives null. Spaces are removed before digits are paired, so "0A 1B" gives {0x0A, 0x1B};
     * a trimmed input of one or three digits first gets a leading '0', e.g. "12F" becomes "012F"
     * and gives {0x01, 0x2F}.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        if (hexString.trim().length() == 1) {//个位为0的情况下追加0.
            hexString = "0" + hexString;
        }
        if (hexString.trim().length() == 3) {//16为的情况下追加0.
            hexString = "0" + hexString;
        }
        String digits = hexString.replace(" ", "");
        int len = digits.length();
        byte[] bytes = new byte[len / 2];
        if (len == 1) {//如果仅仅为1位的情况下.直接按照字符串的ASCII码编译成byte
            bytes = hexString.getBytes();
        } else {
            for (int i = 0; i < len; i += 2) {
                // Character.digit turns each hex character, in either case, into its value; the
                // first of each pair is shifted four bits as the high nibble.
                bytes[i / 2] = (byte) ((Character.digit(digits.charAt(i), 16) << 4)
                        + Character.digit(digits.charAt(i + 1), 16));
            }
        }
        return bytes;
    }

    /**
     * Least significant byte first: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
     */
    public static byte[] intToBytesLE(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    /**
     * Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] shortToBytesBE(int value) {
        byte[] result = new byte[2];
        result[0] = (byte) (value >> 8);
        result[1] = (byte) (value & 0x00FF);
        return result;
    }

    /**
     * Low 16 bits, low byte first: 0x1234 gives {0x34, 0x12}; bytesToShortLE reverses it.
     */
    public static byte[] shortToBytesLE(int value) {
        byte[] result = new byte[2];
        result[1] = (byte) (value >> 8);
        result[0] = (byte) (value & 0x00FF);
        return result;
    }

    /**
     * Cuts value into consecutive pieces of at most 20 bytes, in order, e.g. 45 bytes give 20, 20
     * and 5. Null gives an empty queue, while an empty array still runs the do-while once and
     * queues one empty array. Each piece is logged at error level as it is queued.
     */
    public static Queue<byte[]> splitIntoChunks(byte[] value) {
        int i = 0;
        Queue<byte[]> deviceWriteQueue = new LinkedList<>();
        if (value != null) {
            do {
                byte[] chunk = new byte[value.length - i];
                System.arraycopy(value, i, chunk, 0, value.length - i);
                byte[] sendValue;
                if (chunk.length > 20) {
                    sendValue = new byte[20];
                    System.arraycopy(value, i, sendValue, 0, 20);
                    i += 20;
                } else {
                    sendValue = new byte[chunk.length];
                    System.arraycopy(chunk, 0, sendValue, 0, chunk.length);
                    i += chunk.length;
                }
                Log.e("dev_分包数据", "" + Arrays.toString(sendValue));
                deviceWriteQueue.offer(sendValue);
            } while (i < value.length);
        }
        return deviceWriteQueue;
    }

    public static int bytesToShortLE(byte byte1, byte byte2) {
        // Unsigned result in 0 to 65535: 0x34, 0x12 give 0x1234.
        return (byte1 & 0xFF) | ((byte2 & 0xFF) << 8);
    }

    /**
     * Upper-case hex digits of every byte, with no separator: {0x0A, 0x1B} gives "0A1B". Null
     * gives "".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            writeHexByte(data[i], chars, i * 2);
        }
        return new String(chars);
    }

    /**
     * A new array with length bytes of data from offset.
     */
    public static byte[] copyRange(byte[] data, int offset, int length) {
        // Arrays.copyOfRange throws when offset is negative or past the end, and pads with zeros
        // where offset + length runs past data.
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
