// Stand-in for the navigation SDK's cloud-data binding: bound to an engine address (0 here, no native engine); keeps the cloud data (protobuf payloads by data id) the engine side puts in.
package com.baidu.navisdk.jni.nativeif;

import java.util.HashMap;
import java.util.Map;

public class JNICloudDataInterface extends JniInterface {
    private final Map<Long, byte[]> cloudData = new HashMap<>();

    public JNICloudDataInterface(long jniEngineAddr) {
        super(jniEngineAddr);
    }

    /** The engine's side: the payload of a data id; null removes it. */
    public synchronized void setCloudDataPB(long dataId, byte[] pb) {
        if (pb == null) {
            cloudData.remove(dataId);
        } else {
            cloudData.put(dataId, pb.clone());
        }
    }

    /** The payload of a data id; null when the engine has none. */
    public synchronized byte[] getCloudDataPB(long dataId) {
        byte[] pb = cloudData.get(dataId);
        return pb == null ? null : pb.clone();
    }

    public synchronized void clearCloudDataById(long dataId) {
        cloudData.remove(dataId);
    }
}
