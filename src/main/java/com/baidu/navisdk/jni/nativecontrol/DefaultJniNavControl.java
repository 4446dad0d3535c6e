/*
 * Exposes one shared wrapper around a single JNINavControlInterface, and every method forwards its
 * arguments to that engine and returns the engine's result unchanged. Only init and unInit are
 * synchronized on this instance, so the two cannot run at the same time; the other methods take no
 * lock. The getters hand out the engine's sub-interfaces (map, guidance, statistics, search and
 * others), each marked nullable.
 */
package com.baidu.navisdk.jni.nativecontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.jni.nativeif.JNICloudDataInterface;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceInterface;
import com.baidu.navisdk.jni.nativeif.JNIIdssInterface;
import com.baidu.navisdk.jni.nativeif.JNIMapInterface;
import com.baidu.navisdk.jni.nativeif.JNINavControlInterface;
import com.baidu.navisdk.jni.nativeif.JNIOfflineDataInterface;
import com.baidu.navisdk.jni.nativeif.JNISDKMap;
import com.baidu.navisdk.jni.nativeif.JNISearchInterface;
import com.baidu.navisdk.jni.nativeif.JNIStatisticsInterface;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryInterface;

public class DefaultJniNavControl {
    private static final String TAG = "JNINaviManager";

    /**
     * Created eagerly when the class loads; the field is public and not final.
     */
    public static DefaultJniNavControl sInstance = new DefaultJniNavControl();
    /**
     * Built once in the constructor and never replaced, so every call here reaches the same native
     * control object.
     */
    @NonNull
    private final JNINavControlInterface engine;

    /**
     * Private, so instances can only be made inside this class, as sInstance is.
     */
    private DefaultJniNavControl() {
        engine = new JNINavControlInterface();
    }

    /**
     * 通过init进行引擎初始化
     */
    public synchronized int init(Object config) {
        // The config object goes to the engine as is, and its int status code comes back
        // unchanged.
        return engine.init(config);
    }

    /**
     * 反初始化引擎
     */
    public synchronized int unInit() {
        // Holds the same lock as init, so tearing down cannot overlap an initialisation in
        // progress.
        return engine.unInit();
    }

    public int updateAppSource(int eAppGetSource) {
        return engine.updateAppSource(eAppGetSource);
    }

    public int reloadNaviManager(int nModule, String pLongData) {
        return engine.reloadNaviManager(nModule, pLongData);
    }

    /**
     * 从引擎获取指定模块的配置参数
     */
    public boolean getConfigParamFromEngine(int nModule, Bundle outConfig) {
        // The caller's Bundle goes straight to the engine, and the boolean result is passed back
        // as is.
        return engine.getConfigParamFromEngine(nModule, outConfig);
    }

    public boolean setABTestBuffer(String outABBuffer) {
        return engine.setABTestBuffer(outABBuffer);
    }

    public boolean getABTestResultById(int nMode, Bundle outConfig) {
        return engine.getABTestResultById(nMode, outConfig);
    }

    public int initSubSystem(int initSwitch) {
        return engine.initSubSystem(initSwitch);
    }

    /**
     * 反初始化子系统
     */
    public void uninitSubSystem(int uninitSwitch) {
        engine.uninitSubSystem(uninitSwitch);
    }

    /**
     * JniInterface subclasses such as JNIStatisticsInterface take a long engine address in their
     * constructor and skip native calls when it is 0.
     */
    public long getJniEngineAddr() {
        return engine.getJniEngineAddr();
    }

    public int reInitSearchEngine(int searchType, Object RPCSearch) {
        return engine.reInitSearchEngine(searchType, RPCSearch);
    }

    @Nullable
    public String getIPByHost(String pStrHost) {
        // Marked nullable, so callers must handle a null result instead of an address string.
        return engine.getIPByHost(pStrHost);
    }

    public void initNaviStatistics(int initSwitch) {
        engine.initNaviStatistics(initSwitch);
    }

    /**
     * 反初始化导航统计模块
     */
    public void uninitNaviStatistics() {
        engine.uninitNaviStatistics();
    }

    public String getInitLogPath(int initSource) {
        return engine.getInitLogPath(initSource);
    }

    /**
     * 地图SDK接口
     */
    @Nullable
    public JNISDKMap getSdkMapInterface() {
        // Each interface getter below returns exactly what the engine gives, and any of them may
        // be null.
        return engine.getSdkMapInterface();
    }

    /**
     * 地图引擎对应Interface
     */
    @Nullable
    public JNIMapInterface getMapInterface() {
        return engine.getMapInterface();
    }

    @Nullable
    public JNIOfflineDataInterface getOfflineDataInterface() {
        return engine.getOfflineDataInterface();
    }

    @Nullable
    public JNIGuidanceInterface getGuidanceInterface() {
        return engine.getGuidanceInterface();
    }

    @Nullable
    public JNITrajectoryInterface getTrajectoryInterface() {
        return engine.getTrajectoryInterface();
    }

    @Nullable
    public JNIStatisticsInterface getStatisticsInterface() {
        // The methods of this interface return -1, or do nothing, when their engine address is 0.
        return engine.getStatisticsInterface();
    }

    @Nullable
    public JNICloudDataInterface getCloudDataInterface() {
        return engine.getCloudDataInterface();
    }

    @Nullable
    public JNISearchInterface getSearchInterface() {
        return engine.getSearchInterface();
    }

    @Nullable
    public JNIIdssInterface getIdssInterface() {
        return engine.getIdssInterface();
    }

}
