package com.talvazo.sbc;

/**
 * Java wrapper over the native SBC decoder (library besSbc) of the glasses' voice stream. The native
 * side keeps one decoder for the stream, shared by all instances, and the block length set by
 * initDecoder. A block is a run of whole SBC or mSBC frames; PCM comes back as 16-bit little-endian.
 */
public class SbcDecoder {

    public SbcDecoder() {
    }

    /**
     * The length in bytes of the block that decode takes.
     */
    public static int getSbcFrameTotalBlockDecoderIntLen() {
        return getTotalBlockLen_native();
    }

    /**
     * Takes the device's SBC configuration. Only the frame and block sizes reach the native side:
     * each SBC frame's header carries its own channel mode, subbands, blocks and bitpool.
     */
    public static void initDecoder(int bitCount, int sbcFrameSize, int maxSbcFrameSize, int channel, int mode,
                                   int subbandNum, int blockNum, int bitPoolIndex, int bitPoolEndIndex,
                                   int dataBufferLength, int readPtr, int writePtr) {
        init_native(sbcFrameSize, maxSbcFrameSize);
    }

    /**
     * Returns null for a null or empty block, or when no frame of it decodes.
     */
    public byte[] decode(byte[] block) {
        if (block == null || block.length == 0) {
            return null;
        }
        return decode_native(block);
    }

    private static native int getTotalBlockLen_native();
    private static native void init_native(int sbcFrameSize, int maxSbcFrameSize);
    private static native byte[] decode_native(byte[] block);

    static {
        System.loadLibrary("besSbc");
    }
}
