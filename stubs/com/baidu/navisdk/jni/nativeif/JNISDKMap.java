// Stand-in for the navigation SDK's map binding of the SDK view: bound to an engine address (0 here, no native engine).
package com.baidu.navisdk.jni.nativeif;

public class JNISDKMap extends JniInterface {
    public JNISDKMap(long jniEngineAddr) {
        super(jniEngineAddr);
    }
}
