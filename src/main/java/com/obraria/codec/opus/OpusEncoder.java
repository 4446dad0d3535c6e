/*
 * Wraps native Opus encoding behind Java argument checks. Both constructors load the native
 * library and assign every configuration field before calling init0, which takes no arguments. The
 * two-argument constructor fills in fixed defaults and checks only the sample rate and channels.
 * The full constructor also checks frame size and complexity, and accepts
 * RESULT_ALREADY_INITIALIZED from init0. The encode overloads validate their buffers, call encode0
 * or encode1 and return the native result unchanged; release calls release0 and only logs its
 * result.
 */
package com.obraria.codec.opus;

import android.util.Log;

public class OpusEncoder {
    private static final String TAG = "OpusEncoder";

    //private device state
    private long nHandle = 0;

    public final int sampleRate;
    public final short channels;
    public final int bitRate;
    public final int frameSize;
    public final byte complexity;
    public final byte vbr;
    public final byte vbrConstraint;

    public OpusEncoder(int sampleRate, int channels) {
        OpusUtils.loadLib();

        this.sampleRate = sampleRate;
        this.channels = (short) channels;
        // Defaults: the bit rate equals OpusUtils.BIT_RATE_OPUS_AUTO, complexity equals
        // MAX_COMPLEXITY, and both VBR flags are off.
        this.bitRate = -1000;
        // This is a frame-size code (5004), not a sample count; isValidFrameSize accepts only the
        // codes 5001 to 5009.
        this.frameSize = OpusUtils.FRAME_SIZE_20_MS;
        this.complexity = (byte)10;
        this.vbr = (byte)0;
        this.vbrConstraint = (byte)0;

        Log.i(TAG, "sampleRate=" + sampleRate + "; channels=" + channels
                + "; bitRate=" + this.bitRate + "; frameSize=" + this.frameSize + "; complexity=" + this.complexity);

        if (!OpusUtils.isValidSampleRate(sampleRate)) {
            throw new IllegalArgumentException("Invalid sample rate, " + sampleRate);
        }
        if (!OpusUtils.isValidChannels(channels)) {
            throw new IllegalArgumentException("Invalid channels, " + channels);
        }

        // loadLib only logs a load failure, so a library that did not load surfaces at this call
        // as UnsatisfiedLinkError.
        int result = init0();
        Log.i(TAG, "<init>: " + result);
        // Unlike the full constructor, any non-zero result here throws, including
        // RESULT_ALREADY_INITIALIZED.
        if (result != OpusUtils.RESULT_OK) {
            throw new IllegalStateException("Error in init, " + result);
        }
    }

    public OpusEncoder(int sampleRate, int channels, int bitRate, int frameSize, int complexity, boolean vbr, boolean vbrConstraint) {
        OpusUtils.loadLib();

        this.sampleRate = sampleRate;
        this.channels = (short) channels;
        // The bit rate is stored without any check.
        this.bitRate = bitRate;
        this.frameSize = frameSize;
        // The value is narrowed before validation, but the check uses the int: 300 is rejected
        // even though the byte would be 44.
        this.complexity = (byte)complexity;
        // The booleans are stored as bytes of 1 or 0.
        this.vbr = (byte)(vbr ? 1 : 0);
        this.vbrConstraint = (byte)(vbrConstraint ? 1 : 0);

        Log.i(TAG, "sampleRate=" + sampleRate + "; channels=" + channels
                + "; bitRate=" + bitRate + "; frameSize=" + frameSize + "; complexity=" + complexity + "; vbr=" + vbr + "; vbrConstraint=" + vbrConstraint);

        if (!OpusUtils.isValidSampleRate(sampleRate)) {
            throw new IllegalArgumentException("Invalid sample rate, " + sampleRate);
        }
        if (!OpusUtils.isValidChannels(channels)) {
            throw new IllegalArgumentException("Invalid channels, " + channels);
        }
        if (!OpusUtils.isValidFrameSize(frameSize)) {
            throw new IllegalArgumentException("Invalid frameSize, " + frameSize);
        }
        if (!OpusUtils.isValidComplexity(complexity)) {
            throw new IllegalArgumentException("Invalid complexity, " + complexity);
        }

        int result = init0();
        Log.i(TAG, "<init>: " + result);
        // RESULT_ALREADY_INITIALIZED (-10000) is tolerated, so construction succeeds when init0
        // returns it.
        if (result != OpusUtils.RESULT_OK && OpusUtils.RESULT_ALREADY_INITIALIZED != result) {
            throw new IllegalStateException("Error in init, " + result);
        }
    }

    private native int init0();

    private native int encode0(
            short[] samples, int samOffset, int samLength,
            byte[] encoded, int encOffset
    );

    private native int encode1(
            byte[] samples, int samOffset, int samLength,
            byte[] encoded, int encOffset
    );

    private native int release0();

    public int encode(
            final short[] samples, int samOffset, int samLength,
            byte[] encoded, int encOffset
    ) {
        if (samples == null || encoded == null) {
            throw new NullPointerException("Samples or encoded is null");
        }

        // Example: 960 samples from offset 0 in a 960-element array pass; offset 1 with the same
        // length gives 961 > 960 and is rejected.
        if (samOffset < 0 || samOffset + samLength > samples.length) {
            throw new IllegalArgumentException(
                    "Invalid samOffset or length, " + samOffset + "/" + samLength + "/" + samples.length
            );
        }

        if (encOffset < 0) {
            throw new IllegalArgumentException("Invalid encOffset, " + encOffset);
        }

        // This only guarantees one free byte at encOffset: a length of 100 with encOffset 99
        // passes.
        if (encoded.length <= encOffset) {
            throw new IllegalArgumentException("Too small encoded, " + encoded.length + "/" + encOffset);
        }

        // The size returned is whatever encode0 gives; it is logged and not checked against the
        // buffer.
        int size = encode0(samples, samOffset, samLength, encoded, encOffset);
        Log.d(TAG, "encode: " + size);
        return size;
    }

    public int encode(
            final byte[] samples, int samOffset, int samLength,
            byte[] encoded, int encOffset
    ) {
        if (samples == null || encoded == null) {
            throw new NullPointerException("Samples or encoded is null");
        }

        // Byte input must have an even length, so 1920 passes and 1921 is rejected; unlike the
        // decoder's byte overload, the offset's parity is not checked.
        if (samOffset < 0 || samOffset + samLength > samples.length || samLength % 2 != 0) {
            throw new IllegalArgumentException(
                    "Invalid samOffset or length, " + samOffset + "/" + samLength + "/" + samples.length
            );
        }

        if (encOffset < 0) {
            throw new IllegalArgumentException("Invalid encOffset, " + encOffset);
        }

        if (encoded.length <= encOffset) {
            throw new IllegalArgumentException("Too small encoded, " + encoded.length + "/" + encOffset);
        }

        int size = encode1(samples, samOffset, samLength, encoded, encOffset);
        Log.d(TAG, "encode: " + size);
        return size;
    }

    public void release() {
        // The result is only logged.
        int result = release0();
        Log.i(TAG, "release: " + result);
    }
}
