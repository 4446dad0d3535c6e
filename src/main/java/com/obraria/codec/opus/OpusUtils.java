package com.obraria.codec.opus;

import android.util.Log;

/**
 * Constants and checks shared by OpusEncoder and OpusDecoder, plus the one-time native library
 * load.
 */
public final class OpusUtils {
    private static final String TAG = "OpusUtils";

    /**
     * Codes 0 to -7 follow the libopus error codes. The -10000 range below covers wrapper states
     * outside libopus.
     */
    public static final int RESULT_OK = 0;

    /**
     * The application provides a bad argument to a function.
     */
    public static final int RESULT_BAD_ARG = -1;

    /**
     * The application has provided a buffer, and it was too small.
     */
    public static final int RESULT_BUFFER_TOO_SMALL = -2;

    /**
     * An internal error was detected.
     */
    public static final int RESULT_INTERNAL_ERROR = -3;

    /**
     * The application provided a compressed packet and it was corrupted.
     */
    public static final int RESULT_INVALID_PACKET = -4;

    /**
     * A function has not been implemented yet (e.g. we may have not covered all
     * possible settings in the encoder implementation).
     */
    public static final int RESULT_UNIMPLEMENTED = -5;

    /**
     * An object is in an invalid internal state.
     */
    public static final int RESULT_INVALID_STATE = -6;

    /**
     * A memory allocation failure happened.
     */
    public static final int RESULT_ALLOC_FAIL = -7;

    /**
     * OpusEncoder has already initialized.
     */
    public static final int RESULT_ALREADY_INITIALIZED = -10000;

    /**
     * OpusEncoder has not initialized yet.
     */
    public static final int RESULT_NOT_INITIALIZED = -10001;

    /**
     * OpusEncoder buffer overflow.
     */
    public static final int RESULT_BUFFER_OVERFLOW = -10002;


    /**
     * These five rates are the only ones isValidSampleRate accepts.
     */
    public static final int SAMPLE_RATE_48000 = 48000;       /**<48 kHz */
    public static final int SAMPLE_RATE_24000 = 24000;       /**<24 kHz */
    public static final int SAMPLE_RATE_16000 = 16000;       /**<16 kHz */
    public static final int SAMPLE_RATE_12000 = 12000;       /**<12 kHz */
    public static final int SAMPLE_RATE_8000 = 8000;        /**<8 kHz */


    /*
       Supported coding delays    */
    public static final int FRAME_SIZE_120_MS = 5009; /**< 120 ms */
    /**
     * These frame-size values, including the 120 ms one above, are libopus enumeration codes, not
     * sample counts. For example, 5004 selects 20 ms at any sample rate.
     */
    public static final int FRAME_SIZE_100_MS = 5008; /**< 100 ms */
    public static final int FRAME_SIZE_80_MS = 5007;  /**< 80 ms */
    public static final int FRAME_SIZE_60_MS = 5006;  /**< 60 ms */
    public static final int FRAME_SIZE_40_MS = 5005;  /**< 40 ms */
    public static final int FRAME_SIZE_20_MS = 5004;  /**< 20 ms */
    public static final int FRAME_SIZE_10_MS = 5003;  /**< 10 ms */
    public static final int FRAME_SIZE_5_MS = 5002;   /**< 5 ms */
    public static final int FRAME_SIZE_2_5_MS = 5001; /**< 2.5 ms */

    /** Auto/default setting @hideinitializer*/
    public static final int BIT_RATE_OPUS_AUTO = -1000;

    /** Maximum bitrate @hideinitializer*/
    public static final int BIT_RATE_OPUS_BITRATE_MAX = -1;

    public static final short MAX_CHANNELS = 128;

    public static final int MAX_COMPLEXITY = 10;

    public static final int MIN_COMPLEXITY = 0;

    private static volatile boolean sHasLoadLib = false;

    private OpusUtils() {
        // no instance!
    }

    /**
     * Synchronized so that concurrent constructors load the library only once. A failure is logged
     * and swallowed, leaving sHasLoadLib false so the next call retries.
     */
    static synchronized void loadLib() {
        if (sHasLoadLib) {
            return;
        }
        // Throwable is caught because loadLibrary reports a missing or incompatible library as
        // UnsatisfiedLinkError, which is an Error and not an Exception.
        try {
            System.loadLibrary("lawk_opus");
            sHasLoadLib = true;
        } catch (Throwable ex) {
            Log.w(TAG, "loadLib: " + ex.getMessage(), ex);
        }
    }

    /**
     * Inclusive range from 1 to MAX_CHANNELS; zero and negative counts fail.
     */
    public static boolean isValidChannels(int channels) {
        return channels >= 1 && channels <= MAX_CHANNELS;
    }

    public static boolean isValidSampleRate(int sampleRate) {
        return sampleRate == SAMPLE_RATE_48000
                || sampleRate == SAMPLE_RATE_24000
                || sampleRate == SAMPLE_RATE_16000
                || sampleRate == SAMPLE_RATE_12000
                || sampleRate == SAMPLE_RATE_8000;
    }

    public static boolean isValidFrameSize(int frameSize) {
        return frameSize == FRAME_SIZE_2_5_MS
                || frameSize == FRAME_SIZE_5_MS
                || frameSize == FRAME_SIZE_10_MS
                || frameSize == FRAME_SIZE_20_MS
                || frameSize == FRAME_SIZE_40_MS
                || frameSize == FRAME_SIZE_60_MS
                || frameSize == FRAME_SIZE_80_MS
                || frameSize == FRAME_SIZE_100_MS
                || frameSize == FRAME_SIZE_120_MS;
    }

    /**
     * Inclusive range from MIN_COMPLEXITY to MAX_COMPLEXITY, that is 0 to 10.
     */
    public static boolean isValidComplexity(int complexity) {
        return complexity >= MIN_COMPLEXITY && complexity <= MAX_COMPLEXITY;
    }
}
