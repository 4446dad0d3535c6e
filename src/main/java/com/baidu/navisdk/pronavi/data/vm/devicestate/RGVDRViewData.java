package com.baidu.navisdk.pronavi.data.vm.devicestate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * The VDR (dead-reckoning) location badge of the device state: whether it shows, its text, its
 * local icon and an optional remote icon url.
 */
public final class RGVDRViewData {

    private final boolean isShow;
    private final String text;
    private final int iconId;
    private final String iconUrl;

    public RGVDRViewData(boolean isShow, String text, int iconId, String iconUrl) {
        this.isShow = isShow;
        this.text = text;
        this.iconId = iconId;
        this.iconUrl = iconUrl;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getText() {
        return text;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Nothing to show: hidden, or shown with neither text nor icon. */
    public boolean isEmpty() {
        return !isShow || (TextUtils.isEmpty(text) && iconId == 0 && TextUtils.isEmpty(iconUrl));
    }

    @NonNull
    @Override
    public String toString() {
        return "RGVDRViewData(isShow=" + isShow + ", text=" + text + ", iconId=" + iconId + ", iconUrl=" + iconUrl + ")";
    }
}
