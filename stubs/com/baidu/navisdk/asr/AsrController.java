// Stand-in for the navigation SDK's ASR controller (com.baidu.navisdk.asr): no speech engine runs, so no duplex session is ever open; it keeps the UI event listeners added.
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

    /** No speech engine runs, so recognition is never running. */
    public boolean isRunning() {
        return false;
    }

    private volatile boolean enabled = true;

    /** Whether the voice assistant may be used on the current screen, as the page sets it (on until set). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private final java.util.List<com.baidu.navisdk.asr.i.BNAsrUIEventListener> uiEventListeners = new java.util.ArrayList<>();

    public synchronized void addUIEventListener(com.baidu.navisdk.asr.i.BNAsrUIEventListener listener) {
        if (listener != null && !uiEventListeners.contains(listener)) {
            uiEventListeners.add(listener);
        }
    }

    public synchronized java.util.List<com.baidu.navisdk.asr.i.BNAsrUIEventListener> getUIEventListeners() {
        return new java.util.ArrayList<>(uiEventListeners);
    }

    private volatile boolean switchRouteShowing;

    /** Whether the route-switch notice shows (the voice assistant answers it then). */
    public void setSwitchRouteShowing(boolean showing) {
        switchRouteShowing = showing;
    }

    public boolean isSwitchRouteShowing() {
        return switchRouteShowing;
    }

    private int stops;

    /** Stops the recognition (none runs here); counted. */
    public synchronized void stopAsr() {
        stops++;
    }

    public synchronized int getStops() {
        return stops;
    }

    private volatile int state;

    /** The voice assistant's state as the page sets it (1: a panel the assistant answers shows). */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
