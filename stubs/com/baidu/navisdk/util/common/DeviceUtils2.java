// Stand-in for the navigation SDK's device helper: the key of this device model in the cloud config's per-device settings.
package com.baidu.navisdk.util.common;

import android.os.Build;

public final class DeviceUtils2 {
    private DeviceUtils2() {
    }

    public static String getDeviceKey() {
        return Build.MODEL;
    }
}
