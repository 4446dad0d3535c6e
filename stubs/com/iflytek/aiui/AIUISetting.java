// Stand-in for the iFlytek AIUI SDK (com.iflytek.aiui): process-wide settings given to agents created afterwards.
package com.iflytek.aiui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AIUISetting {

    private static final Map<String, String> SYSTEM_INFO = new ConcurrentHashMap<>();

    private AIUISetting() {
    }

    /** Sets a system value (such as "sn", the device serial) that identifies this device to the service. */
    public static void setSystemInfo(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            SYSTEM_INFO.remove(key);
        } else {
            SYSTEM_INFO.put(key, value);
        }
    }

    static String getSystemInfo(String key) {
        return SYSTEM_INFO.get(key);
    }
}
