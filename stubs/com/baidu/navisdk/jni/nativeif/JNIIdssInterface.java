// Stand-in for the navigation SDK's IDSS (smart service) binding: bound to an engine address (0 here, no native engine).
package com.baidu.navisdk.jni.nativeif;

public class JNIIdssInterface extends JniInterface {
    public JNIIdssInterface(long jniEngineAddr) {
        super(jniEngineAddr);
    }
}
