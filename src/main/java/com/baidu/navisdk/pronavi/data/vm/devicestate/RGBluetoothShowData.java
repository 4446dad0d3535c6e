package com.baidu.navisdk.pronavi.data.vm.devicestate;

import androidx.annotation.NonNull;

/**
 * The indoor-parking Bluetooth positioning badge: whether it shows, its icon (a resource id, or a
 * URL that takes precedence), its text and the text's colour.
 */
public final class RGBluetoothShowData {
    private final boolean isShow;
    private final int iconId;
    private final String iconUrl;
    private final String text;
    private final int textColor;

    public RGBluetoothShowData(boolean isShow, int iconId, String iconUrl, String text, int textColor) {
        this.isShow = isShow;
        this.iconId = iconId;
        this.iconUrl = iconUrl;
        this.text = text;
        this.textColor = textColor;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    @NonNull
    @Override
    public String toString() {
        return "RGBluetoothShowData(isShow=" + isShow + ", iconId=" + iconId + ", iconUrl=" + iconUrl
                + ", text=" + text + ", textColor=" + textColor + ")";
    }
}
