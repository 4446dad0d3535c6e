// Stand-in for the navigation SDK's voice-recognition manager (module.asr): recognition is never running here; stop() counts as the last request, and the enable switch is kept.
package com.baidu.navisdk.module.asr;

public class AsrManager {
    private static final AsrManager INSTANCE = new AsrManager();

    private boolean enabled = true;
    private boolean stopped;

    public static AsrManager getInstance() {
        return INSTANCE;
    }

    public synchronized void stop() {
        stopped = true;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            stopped = false;
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized boolean isStopped() {
        return stopped;
    }
}
