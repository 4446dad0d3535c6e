package com.baidu.navisdk.pronavi.data.vm.devicestate;

import androidx.annotation.NonNull;

/**
 * The satellite-signal badge of the device state: whether it shows, its icon, the satellite count
 * as text and its colour, the GPS signal level and whether the device supports BeiDou.
 */
public final class RGSatelliteSignalData {

    private final boolean isShow;
    private final int iconId;
    private final String numText;
    private final int textColor;
    private final int gpsSignal;
    private final boolean supportBeiDou;

    public RGSatelliteSignalData(boolean isShow, int iconId, String numText, int textColor, int gpsSignal,
                                 boolean supportBeiDou) {
        this.isShow = isShow;
        this.iconId = iconId;
        this.numText = numText;
        this.textColor = textColor;
        this.gpsSignal = gpsSignal;
        this.supportBeiDou = supportBeiDou;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getIconId() {
        return iconId;
    }

    public String getNumText() {
        return numText;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getGpsSignal() {
        return gpsSignal;
    }

    public boolean isSupportBeiDou() {
        return supportBeiDou;
    }

    @NonNull
    @Override
    public String toString() {
        return "RGSatelliteSignalData(isShow=" + isShow + ", iconId=" + iconId + ", numText=" + numText
                + ", gpsSignal=" + gpsSignal + ", supportBeiDou=" + supportBeiDou + ")";
    }
}
