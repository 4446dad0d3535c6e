/*
 * Wraps native Opus decoding behind Java argument checks. The constructor loads the native
 * library, validates the sample rate and channel count, then calls init0 and throws unless it
 * returns RESULT_OK. Each decode overload checks its arrays and offsets, passes them to decode0
 * (short samples) or decode1 (byte buffer), and returns the native result as is. release calls
 * release0 and only logs its result.
 */
package com.obraria.codec.opus;

import android.util.Log;

public class OpusDecoder {
    private static final String TAG = "OpusDecoder";

    //private device state
    private long nHandle = 0;

    public final int sampleRate;
    public final short channels;

    public OpusDecoder(int sampleRate, int channels) {
        OpusUtils.loadLib();

        this.sampleRate = sampleRate;
        // The cast runs before validation, but the check uses the int argument, so 65537 is
        // rejected even though it narrows to 1.
        this.channels = (short) channels;

        if (!OpusUtils.isValidSampleRate(sampleRate)) {
            throw new IllegalArgumentException("Invalid sample rate, " + sampleRate);
        }
        if (!OpusUtils.isValidChannels(channels)) {
            throw new IllegalArgumentException("Invalid channels, " + channels);
        }

        // loadLib only logs a load failure, so if the library did not load, this native call is
        // where it fails, with UnsatisfiedLinkError.
        int result = init0();
        Log.i(TAG, "<init>: " + result);
        if (result != OpusUtils.RESULT_OK) {
            throw new IllegalStateException("Error in init, " + result);
        }
    }

    private native int init0();

    private native int decode0(
            final byte[] encoded, int encOffset, int encLength,
            final short[] samples, int samOffset
    );

    private native int decode1(
            final byte[] encoded, int encOffset, int encLength,
            final byte[] samples, int samOffset
    );

    private native int release0();

    public int decode(
            final byte[] encoded, int encOffset, int encLength,
            final short[] samples, int samOffset
    ) {
        if (encoded == null || samples == null) {
            throw new NullPointerException("Encoded or samples is null");
        }

        // Example: encoded.length 100, encOffset 90 and encLength 20 give 110 > 100, so the call
        // is rejected.
        if (encOffset < 0 || encOffset + encLength > encoded.length) {
            throw new IllegalArgumentException(
                    "Invalid encOffset or length, " + encOffset + "/" + encLength + "/" + encoded.length
            );
        }

        if (samOffset < 0) {
            throw new IllegalArgumentException("Invalid samOffset, " + samOffset);
        }

        // This only guarantees one slot at samOffset: a length of 960 with samOffset 959 passes.
        if (samples.length <= samOffset) {
            throw new IllegalArgumentException("Too small samples, " + samples.length + "/" + samOffset);
        }

        // Whatever decode0 returns is logged and handed back unchanged; no result code is checked
        // here.
        int frameSize = decode0(encoded, encOffset, encLength, samples, samOffset);
        Log.d(TAG, "decode: " + frameSize);
        return frameSize;
    }

    /**
     * @param samOffset 可设置偏移，必须是偶数，否则调用会报错
     */
    public int decode(
            final byte[] encoded, int encOffset, int encLength,
            final byte[] samples, int samOffset
    ) {
        if (encoded == null || samples == null) {
            throw new NullPointerException("Encoded or samples is null");
        }

        if (encOffset < 0 || encOffset + encLength > encoded.length) {
            throw new IllegalArgumentException(
                    "Invalid encOffset or length, " + encOffset + "/" + encLength + "/" + encoded.length
            );
        }

        // This overload also needs an even offset: 4 passes and 3 is rejected.
        if (samOffset < 0 || samOffset % 2 != 0) {
            throw new IllegalArgumentException("Invalid samOffset, " + samOffset);
        }

        if (samples.length <= samOffset) {
            throw new IllegalArgumentException("Too small samples, " + samples.length + "/" + samOffset);
        }

        int frameSize = decode1(encoded, encOffset, encLength, samples, samOffset);
        Log.d(TAG, "decode: " + frameSize);
        return frameSize;
    }

    public void release() {
        // The native result is logged, never checked or returned.
        int result = release0();
        Log.i(TAG, "release: " + result);
    }
}
