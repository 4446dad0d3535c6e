// Stand-in for the navigation SDK's guidance voice-assistant manager (ui.routeguide.asr): which of its functions are switched off, and the enable switches it was given in order ("source:enabled"); recognition is not running nor available here, and a cancel is counted.
package com.baidu.navisdk.ui.routeguide.asr;

import java.util.HashSet;
import java.util.Set;

public class AsrManager {
    private static final AsrManager INSTANCE = new AsrManager();

    private final Set<Integer> disabledFunctions = new HashSet<>();

    public static AsrManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setFunctionEnabled(int function, boolean enabled) {
        if (enabled) {
            disabledFunctions.remove(function);
        } else {
            disabledFunctions.add(function);
        }
    }

    public synchronized boolean isFunctionEnabled(int function) {
        return !disabledFunctions.contains(function);
    }

    private final java.util.List<String> switches = new java.util.ArrayList<>();

    public synchronized void setAsrEnabled(int source, boolean enabled) {
        switches.add(source + ":" + enabled);
    }

    public synchronized java.util.List<String> getSwitches() {
        return new java.util.ArrayList<>(switches);
    }

    private int cancels;

    /** Whether a recognition session runs; none does here. */
    public boolean isRunning() {
        return false;
    }

    /** Whether the voice assistant can be used; it cannot here. */
    public boolean isAsrAvailable() {
        return false;
    }

    public synchronized void cancel() {
        cancels++;
    }

    public synchronized int getCancels() {
        return cancels;
    }

    /** Whether voice recognition may run: the ASR switch. */
    public boolean isAsrEnabled() {
        return com.baidu.navisdk.NavFeatureSwitch.isAsrEnabled();
    }

    /** Whether the voice panel shows: no recognition runs here. */
    public boolean isAsrShowing() {
        return false;
    }
}
