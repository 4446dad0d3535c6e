// Stand-in for the navigation SDK's native navigation control: keeps what it is set up with (init config, app source, AB-test buffer, subsystems, statistics) and hands out its bindings at engine address 0, so they run without native code.
package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class JNINavControlInterface {
    private static final long NO_ENGINE = 0L;

    private Object config;
    private boolean initialized;
    private int appSource;
    private String abTestBuffer;
    private int subSystems;
    private boolean statisticsOn;

    private final JNISDKMap sdkMap = new JNISDKMap(NO_ENGINE);
    private final JNIMapInterface map = new JNIMapInterface(NO_ENGINE);
    private final JNIOfflineDataInterface offlineData = new JNIOfflineDataInterface(NO_ENGINE);
    private final JNIGuidanceInterface guidance = new JNIGuidanceInterface(NO_ENGINE);
    private final JNITrajectoryInterface trajectory = new JNITrajectoryInterface(NO_ENGINE);
    private final JNIStatisticsInterface statistics = new JNIStatisticsInterface(NO_ENGINE);
    private final JNICloudDataInterface cloudData = new JNICloudDataInterface(NO_ENGINE);
    private final JNISearchInterface search = new JNISearchInterface(NO_ENGINE);
    private final JNIIdssInterface idss = new JNIIdssInterface(NO_ENGINE);

    /** Returns 0 (success) and keeps the config. */
    public int init(Object config) {
        this.config = config;
        initialized = true;
        return 0;
    }

    /** Returns 0 when it was initialised, -1 otherwise. */
    public int unInit() {
        if (!initialized) {
            return -1;
        }
        initialized = false;
        config = null;
        return 0;
    }

    public int updateAppSource(int eAppGetSource) {
        appSource = eAppGetSource;
        return 0;
    }

    /** Nothing to reload without a native engine: -1 before init, else 0. */
    public int reloadNaviManager(int nModule, String pLongData) {
        return initialized ? 0 : -1;
    }

    /** The engine holds no module config here. */
    public boolean getConfigParamFromEngine(int nModule, Bundle outConfig) {
        return false;
    }

    public boolean setABTestBuffer(String outABBuffer) {
        abTestBuffer = outABBuffer;
        return outABBuffer != null;
    }

    /** No experiment runs in the engine here. */
    public boolean getABTestResultById(int nMode, Bundle outConfig) {
        return false;
    }

    /** The switch bits are kept; returns 0 after init, -1 before. */
    public int initSubSystem(int initSwitch) {
        if (!initialized) {
            return -1;
        }
        subSystems |= initSwitch;
        return 0;
    }

    public void uninitSubSystem(int uninitSwitch) {
        subSystems &= ~uninitSwitch;
    }

    public long getJniEngineAddr() {
        return NO_ENGINE;
    }

    public int reInitSearchEngine(int searchType, Object rpcSearch) {
        return initialized ? 0 : -1;
    }

    public String getIPByHost(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException | RuntimeException e) {
            return null;
        }
    }

    public void initNaviStatistics(int initSwitch) {
        statisticsOn = true;
    }

    public void uninitNaviStatistics() {
        statisticsOn = false;
    }

    /** No native log is written here. */
    public String getInitLogPath(int initSource) {
        return null;
    }

    public JNISDKMap getSdkMapInterface() {
        return sdkMap;
    }

    public JNIMapInterface getMapInterface() {
        return map;
    }

    public JNIOfflineDataInterface getOfflineDataInterface() {
        return offlineData;
    }

    public JNIGuidanceInterface getGuidanceInterface() {
        return guidance;
    }

    public JNITrajectoryInterface getTrajectoryInterface() {
        return trajectory;
    }

    public JNIStatisticsInterface getStatisticsInterface() {
        return statistics;
    }

    public JNICloudDataInterface getCloudDataInterface() {
        return cloudData;
    }

    public JNISearchInterface getSearchInterface() {
        return search;
    }

    public JNIIdssInterface getIdssInterface() {
        return idss;
    }
}
