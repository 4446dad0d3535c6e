// Stand-in for the navigation SDK's cloud config holder: the cloud settings with their defaults (no cloud config arrives here).
package com.baidu.navisdk.module.cloudconfig;

import java.util.HashMap;

public class CloudConfig {
    private static final CloudConfig INSTANCE = new CloudConfig();

    public final UgcInquiryConfig ugcInquiryConfig = new UgcInquiryConfig();
    public final Config config = new Config();
    public final CommonConfig commonConfig = new CommonConfig();
    public final TripShareConfig tripShareConfig = new TripShareConfig();
    public final BluetoothDialogConfig bluetoothDialogConfig = new BluetoothDialogConfig();
    public final RotateConfig rotateConfig = new RotateConfig();
    public final CarLogoOffset carLogoOffset = new CarLogoOffset();
    public final HashMap<String, GreenLightConfig> greenLightConfigs = new HashMap<>();
    public final UgcTalosConfig ugcTalosConfig = new UgcTalosConfig();
    public final AsrConfig asrConfig = new AsrConfig();
    public final ParamConfig paramConfig = new ParamConfig();

    public static CloudConfig getInstance() {
        return INSTANCE;
    }

    /** the voice assistant: its guide bubble at the start of guidance is not disabled (0) */
    public static class AsrConfig {
        public int voiceGuideDisabled = 0;
    }

    /** the UGC report panel as a Talos page: off by default (the native panel reports) */
    public static class UgcTalosConfig {
        public boolean enable = false;
    }

    /** hours between two inquiries of an event kind ("type_subType"); none set: the caller's default */
    public static class UgcInquiryConfig {
        public final HashMap<String, Integer> inquiryIntervalHours = new HashMap<>();
    }

    /** guidance switches: the yaw-loading display is off by default */
    public static class Config {
        public boolean yawLoadingEnabled = false;
    }

    /** the trip-share button: its action ("share" selects it), label and link; none set */
    public static class TripShareConfig {
        public String action;
        public String text;
        public String url;
    }

    /** common settings: layout attributes parsed (not disabled); tunnel-exit notice distance unset (0, the caller's default); seconds a yellow tip shows (5) */
    public static class CommonConfig {
        public boolean disableAttrParse = false;
        public int tunnelExitDistance = 0;
        public int yellowTipShowTime = 5;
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

    /** the multi-route tab's text rotation: seconds the full-view text and a route's text stay */
    public static class RotateConfig {
        public int fullStateSeconds = 10;
        public int normalSeconds = 5;
    }

    /** how far the car logo may shift, as a share of the screen's side per orientation and side; 0 (no shift) unless set */
    public static class CarLogoOffset {
        public double portLeftRatio = 0;
        public double portRightRatio = 0;
        public double landLeftRatio = 0;
        public double landRightRatio = 0;
    }

    /** parameters by key: maps and flags, none set (null, false) */
    public static class ParamConfig {
        public final HashMap<String, java.util.Map<String, Object>> maps = new HashMap<>();
        public final HashMap<String, Boolean> flags = new HashMap<>();

        public java.util.Map<String, Object> getMap(String key) {
            return maps.get(key);
        }

        public boolean getFlag(String key) {
            Boolean flag = flags.get(key);
            return flag != null && flag;
        }
    }

    public static class GreenLightConfig {
        public long showSeconds = 3;
    }
}
