/*
 * Wraps a native decoder whose handle lives in one static field shared by every instance. decode
 * splits a buffer into fixed-length frames, using the frame length reported by the native side. It
 * passes each frame through decodeFrame to the native decoder and joins the resulting 16-bit
 * samples into one byte array. decodeFrame creates a decoder with all-zero arguments if none
 * exists yet, and destroy frees the handle and resets it to zero.
 */
package com.talvazo.opus;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import util.ByteConverter;

public class OpusDecoder {
    private final String TAG;
    public OpusDecoder(){
        TAG = "OpusDecoder";
    }

    /**
     * Zero means no native decoder exists; because it is static, destroy on one instance clears it
     * for all.
     */
    private static long decoderHandle = 0;

    public static int getSingleFrameDecoderIntLen(){
        return getOpusSingleFrameDecoderIntLen_native();
    }

    public static int getTotalFrameDecoderIntLen(){
        return getOpusFrameTotalFrameDecoderIntLen_native();
    }

    public static void initDecoder(int sampleRate,int channelNum,int bitwidth,int frameDuration){
        if(decoderHandle != 0){
            // Releases the previous native decoder before its handle is overwritten, so it is not
            // lost.
            new OpusDecoder().destory_native(decoderHandle);
        }
        decoderHandle = init_native(sampleRate,channelNum,bitwidth,frameDuration);
        Log.e("OPUS ", "decoder = "+decoderHandle);
    }

    public byte[] decodeFrame(byte[] bytes){
        if(decoderHandle == 0){
            initDecoder(0,0,0,0);
        }
        short[] data = null;

        // Only input exactly one frame long reaches the native decoder; null or any other length
        // returns null.
        if(bytes != null && bytes.length == OpusDecoder.getSingleFrameDecoderIntLen()){
            data = decode_native(decoderHandle,bytes);
        }
        if(data != null){
            return ByteConverter.shortsToBytes(data);
        }
        return null;
    }

    // Decodes a buffer of whole frames; returns null unless its length is a multiple of the frame length.
    public byte[] decode(@NonNull byte[] inputBytes){
        int totalLen = getSingleFrameDecoderIntLen();
        // The zero checks keep the modulo from dividing by zero; for example, 160 bytes with a
        // frame length of 80 gives two frames.
        if(inputBytes.length == 0 || totalLen == 0 || inputBytes.length % totalLen != 0){
            return null;
        }
        byte[] oneFrame = new byte[totalLen];
        ByteArrayOutputStream os = null;
        byte[] result = null;
        for(int i=0; i<inputBytes.length/totalLen; i++){
            System.arraycopy(inputBytes, i * totalLen,
                    oneFrame, 0, totalLen);
            byte[] decodedFrame = decodeFrame(oneFrame);
            // Frames that fail to decode are skipped, so the output can be shorter than the frame
            // count implies, and null if every frame fails.
            if(decodedFrame == null){
                continue;
            }
            // Single-frame input returns the decoded array directly, without copying it through a
            // stream.
            if(inputBytes.length == totalLen){
                result = decodedFrame;
                break;
            }else{
                if(os == null){
                    os = new ByteArrayOutputStream(4096);
                }
                try {
                    os.write(decodedFrame);
                } catch (IOException e) {
                    continue;
                }
            }
        }
        if(os != null){
            result = os.toByteArray();
        }
        return result;
    }

    public void destroy(){
        // Resetting to zero makes the next decodeFrame call create a fresh decoder.
        destory_native(decoderHandle);
        decoderHandle = 0;
    }

    private static native  int getOpusSingleFrameDecoderIntLen_native();
    private static native  int getOpusFrameTotalFrameDecoderIntLen_native();
    private static native long init_native(int sampleRate, int channelNum, int bitwidth, int frameDuration);
    private native short[] decode_native(long decoderHandle, byte bytes[]);
    private native void destory_native(long decoderHandle);

    static {
        System.loadLibrary("besOpus");
    }
}
