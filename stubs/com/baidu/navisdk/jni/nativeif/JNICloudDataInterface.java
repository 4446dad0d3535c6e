// Stand-in for the navigation SDK's cloud-data binding: bound to an engine address (0 here, no native engine).
package com.baidu.navisdk.jni.nativeif;

public class JNICloudDataInterface extends JniInterface {
    public JNICloudDataInterface(long jniEngineAddr) {
        super(jniEngineAddr);
    }
}
