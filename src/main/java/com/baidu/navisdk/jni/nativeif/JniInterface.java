/*
 * Base for native wrappers; keeps a fixed engine address for subclasses.
 */
package com.baidu.navisdk.jni.nativeif;

public class JniInterface {

    private final long jniEngineAddr;

    public JniInterface(long jniEngineAddr) {
        this.jniEngineAddr = jniEngineAddr;
    }

    protected final long getJniEngineAddr() {
        return jniEngineAddr;
    }
}
