/*
 * Wraps a native processing library that is loaded once, when the class is initialized. init
 * creates a native object, stores its handle and initializes it. The per-instance calls pass that
 * handle, and uninit shuts the object down and deletes it. The two zip methods pass no handle and
 * so do not depend on init.
 */
package com.galvetec.dravelio.sdk;

import android.util.Log;

public class MorphoDraveLio {
    /**
     * Stays 0 until init, so calls made before init hand 0 to the native code.
     */
    private long nativeHandle = 0;
    public static final String TAG = "MorphoDraveLio";

    static {
        // A load failure is only logged, so the class still loads and the first native call then
        // throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("morpho_dravelio_jni");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG,"can't loadLibrary jni\n\n", e);
        }
    }

    public int addFaceRect(RectData rect) {
        return nativeAddFaceRect(nativeHandle, rect);
    }
    public int addImage(byte[] data, DraveLioMetaData parames) {
        return nativeAddImage(nativeHandle, data, parames);
    }
    public int init(DraveLioInitParam param) {
        // Creates a fresh native object on every call and replaces the stored handle, so each init
        // should be paired with one uninit.
        nativeHandle = createNativeObject();
        Log.i(TAG, "Version:" + nativeGetVersion());
        return nativeInit(nativeHandle, param);
    }
    public int process(byte[] data) {
        return nativeProcess(nativeHandle, data);
    }
    /**
     * Uses no handle; the data and the paths go straight to the native call.
     */
    public int processByZip(byte[] data, String keyCfgPath, String bodyDetectionCfgPath, String workDir) {
        return nativeProcessByZip(data, keyCfgPath, bodyDetectionCfgPath, workDir);
    }
    public int processWithLdcByZip(byte[] data, String keyCfgPath, String hairSegCfgPath, String bodyDetectionCfgPath, String workDir) {
        return nativeProcessWithLdcByZip(data, keyCfgPath, hairSegCfgPath, bodyDetectionCfgPath, workDir);
    }
    public int setParamsByCfgFile(DraveLioMetaData parames) {
        return nativeSetParamsByCfgFile(nativeHandle, parames);
    }
    public int uninit() {
        // Uninitializes before deleting; nativeHandle keeps its old value afterward, so this
        // instance should not be used again after uninit.
        int ret = nativeUninit(nativeHandle);
        deleteNativeObject(nativeHandle);
        return ret;
    }

    // jni interface
    private native long createNativeObject();
    private native int nativeAddFaceRect(long handle, RectData rect);
    private native int nativeAddImage(long handle, byte[] data, DraveLioMetaData parames) ;
    private native int nativeInit(long handle, DraveLioInitParam param);
    private native int nativeProcess(long handle, byte[] data);
    private native int nativeProcessByZip(byte[] data, String keyCfgPath, String bodyDetectionCfgPath, String workDir);
    private native int nativeProcessWithLdcByZip(byte[] data, String keyCfgPath, String hairSegCfgPath, String bodyDetectionCfgPath, String workDir);
    private native int nativeSetParamsByCfgFile(long handle, DraveLioMetaData parames) ;
    private native int nativeUninit(long handle);
    private native void deleteNativeObject(long handle);
    private static native String nativeGetVersion();
}
