/*
 * Wraps the engine's native statistics and network-usage functions. Each public method reads the
 * address held by JniInterface. If it is 0, int methods return -1 and void methods return at once.
 * Otherwise the method calls the private native overload of the same name, passing the address
 * first and its own arguments unchanged. The address is fixed at construction, so an instance
 * built with 0 never reaches native code.
 */
package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class JNIStatisticsInterface extends JniInterface {

    public JNIStatisticsInterface(long jniEngineAddr) {
        super(jniEngineAddr);
    }

    /**
     * The native entry points are private and take the engine address explicitly, so outside
     * callers can only reach them through the guarded public overloads below.
     */
    private native int recordStatisticsItem(long controlAddr, String statisticsString);

    private native int upLoadStatistics(long controlAddr);

    private native int writeTmpLogFile(long controlAddr);

    private native int setLogHeaderParam(long controlAddr, Bundle inParam);

    private native int setTTSTextPlayResult(long controlAddr, String pStrTag, String pStrRes);

    private native int getStatisticsResult(long controlAddr, String partStatisticsStr, Bundle bundle);

    private native void getAllNetWorkDataSize(long controlAddr, Bundle bundle);

    private native void clearOldNetWorkDataRecord(long controlAddr);

    private native void setMapClientPageStatistics(long controlAddr, String status);

    public final int recordStatisticsItem(@Nullable String statisticsString) {
        // For example, with an address of 0 this returns -1 without calling native code.
        if (getJniEngineAddr() == 0) return -1;
        // getJniEngineAddr is read twice, but it returns a final field, so the checked value and
        // the passed value are the same.
        return recordStatisticsItem(getJniEngineAddr(), statisticsString);
    }

    public final int upLoadStatistics() {
        if (getJniEngineAddr() == 0) return -1;
        return upLoadStatistics(getJniEngineAddr());
    }

    public final int writeTmpLogFile() {
        if (getJniEngineAddr() == 0) return -1;
        return writeTmpLogFile(getJniEngineAddr());
    }

    public final int setLogHeaderParam(@Nullable Bundle inParam) {
        if (getJniEngineAddr() == 0) return -1;
        return setLogHeaderParam(getJniEngineAddr(), inParam);
    }

    public final int setTTSTextPlayResult(@Nullable String pStrTag, @Nullable String pStrRes) {
        if (getJniEngineAddr() == 0) return -1;
        return setTTSTextPlayResult(getJniEngineAddr(), pStrTag, pStrRes);
    }

    /**
     * A null string or Bundle is passed to the native call unchanged.
     */
    public final int getStatisticsResult(@Nullable String partStatisticsStr, @Nullable Bundle bundle) {
        if (getJniEngineAddr() == 0) return -1;
        return getStatisticsResult(getJniEngineAddr(), partStatisticsStr, bundle);
    }

    public final void getAllNetWorkDataSize(@Nullable Bundle bundle) {
        // Void methods give the caller no sign that the native call was skipped.
        if (getJniEngineAddr() == 0) return;
        getAllNetWorkDataSize(getJniEngineAddr(), bundle);
    }

    public final void clearOldNetWorkDataRecord() {
        if (getJniEngineAddr() == 0) return;
        clearOldNetWorkDataRecord(getJniEngineAddr());
    }

    public final void setMapClientPageStatistics(@Nullable String status) {
        if (getJniEngineAddr() == 0) return;
        setMapClientPageStatistics(getJniEngineAddr(), status);
    }

}
