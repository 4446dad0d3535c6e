// Stand-in for the navigation SDK's guidance voice-assistant manager (ui.routeguide.asr): which of its functions are switched off.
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
}
