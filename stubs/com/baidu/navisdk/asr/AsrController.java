// Stand-in for the navigation SDK's ASR controller (com.baidu.navisdk.asr): no speech engine runs, so no duplex session is ever open.
package com.baidu.navisdk.asr;

public class AsrController {
    private static final AsrController INSTANCE = new AsrController();

    public static AsrController getInstance() {
        return INSTANCE;
    }

    /** Duplex (continuous) dialogue needs the running speech engine; without it this is false. */
    public boolean isDuplex() {
        return false;
    }
}
