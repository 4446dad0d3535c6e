// Stand-in for the navigation SDK's cloud config holder: the cloud settings with their defaults (no cloud config arrives here).
package com.baidu.navisdk.module.cloudconfig;

import java.util.HashMap;

public class CloudConfig {
    private static final CloudConfig INSTANCE = new CloudConfig();

    public final UgcInquiryConfig ugcInquiryConfig = new UgcInquiryConfig();
    public final BluetoothDialogConfig bluetoothDialogConfig = new BluetoothDialogConfig();

    public static CloudConfig getInstance() {
        return INSTANCE;
    }

    /** hours between two inquiries of an event kind ("type_subType"); none set: the caller's default */
    public static class UgcInquiryConfig {
        public final HashMap<String, Integer> inquiryIntervalHours = new HashMap<>();
    }

    /** the tip asking to turn Bluetooth on (tunnel positioning): shown at all, and the hours between two showings */
    public static class BluetoothDialogConfig {
        public boolean enabled = true;
        public int intervalHours = 24;

        @Override
        public String toString() {
            return "BluetoothDialogConfig{enabled=" + enabled + ", intervalHours=" + intervalHours + "}";
        }
    }
}
