package blesdk.utils;

import java.util.List;
import java.util.Locale;

/**
 * Byte and slot helpers of the transport: the per-device lists are parallel and keyed by slot
 * index, so a slot is set or cleared in place and never shifts the others.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Puts item in the slot; an index outside the list is ignored. */
    public static <T> void setItem(List<T> list, T item, int position) {
        if (list != null && position >= 0 && position < list.size()) {
            list.set(position, item);
        }
    }

    /** Empties the slot (sets it to null); an index outside the list is ignored. */
    public static <T> void removeItem(List<T> list, int position) {
        if (list != null && position >= 0 && position < list.size()) {
            list.set(position, null);
        }
    }

    /** Upper-case hex of every byte, separated by spaces: {0x0A, 0x1B} gives "0A 1B". Null gives "". */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }

    public static String bytesToHexString(byte[] data) {
        return toHexString(data);
    }

    public static String bytesToHex(byte[] data) {
        return toHexString(data);
    }

    /** a followed by b; a null side counts as empty. */
    public static byte[] concat(byte[] a, byte[] b) {
        byte[] first = a != null ? a : new byte[0];
        byte[] second = b != null ? b : new byte[0];
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /** "AA:BB:CC:DD:EE:FF" as its six bytes, in that order; null or malformed gives an empty array. */
    public static byte[] addressToBytes(String address) {
        if (address == null) {
            return new byte[0];
        }
        String[] parts = address.split(":");
        if (parts.length != 6) {
            return new byte[0];
        }
        byte[] bytes = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return new byte[0];
        }
        return bytes;
    }
}
