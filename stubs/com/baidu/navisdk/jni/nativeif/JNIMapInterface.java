// Stand-in for the navigation SDK's map engine binding: bound to an engine address (0 here, no native engine).
package com.baidu.navisdk.jni.nativeif;

public class JNIMapInterface extends JniInterface {
    public JNIMapInterface(long jniEngineAddr) {
        super(jniEngineAddr);
    }
}
