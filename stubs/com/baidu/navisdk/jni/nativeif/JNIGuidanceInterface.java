// Stand-in for the navigation SDK's guidance engine binding: bound to an engine address (0 here, no native engine).
package com.baidu.navisdk.jni.nativeif;

public class JNIGuidanceInterface extends JniInterface {
    public JNIGuidanceInterface(long jniEngineAddr) {
        super(jniEngineAddr);
    }
}
