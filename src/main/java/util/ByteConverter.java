package util;

/**
 * Conversions between sample arrays and the byte form the audio code hands on.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    /**
     * 16-bit samples to little-endian bytes, two per sample.
     */
    public static byte[] shortsToBytes(short[] data) {
        byte[] bytes = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            bytes[2 * i] = (byte) data[i];
            bytes[2 * i + 1] = (byte) (data[i] >> 8);
        }
        return bytes;
    }
}
