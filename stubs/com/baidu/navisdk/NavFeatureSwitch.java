// Stand-in for the navigation SDK's feature switches: the voice assistant (ASR, XiaoDu: isXdEnabled) and the virtual human are switched on unless the host switches them off; the general switch (isEnabled) is off; the SDK runs in this app, not in the Baidu Map app; logStatus logs them.
package com.baidu.navisdk;

public class NavFeatureSwitch {
    private static volatile boolean asrEnabled = true;
    private static volatile boolean virtualHumanEnabled = true;

    public static boolean isAsrEnabled() {
        return asrEnabled;
    }

    public static void setAsrEnabled(boolean enabled) {
        asrEnabled = enabled;
    }

    /** The XiaoDu voice assistant, which is the ASR switch here. */
    public static boolean isXdEnabled() {
        return asrEnabled;
    }

    public static boolean isVirtualHumanEnabled() {
        return virtualHumanEnabled;
    }

    public static void setVirtualHumanEnabled(boolean enabled) {
        virtualHumanEnabled = enabled;
    }

    /** The SDK runs inside this app, not inside the Baidu Map app. */
    public static boolean isInMapApp() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    /** Logs the switches' states. */
    public static void logStatus() {
        android.util.Log.d("NavFeatureSwitch", "asr=" + isAsrEnabled() + ", xd=" + isXdEnabled() + ", virtualHuman=" + isVirtualHumanEnabled() + ", enabled=" + isEnabled());
    }

    /** Whether quitting skips the confirm notification: no. */
    public static boolean skipQuitConfirm() {
        return false;
    }

    /** Whether quitting skips the quit notification: no. */
    public static boolean skipQuitNotification() {
        return false;
    }
}
