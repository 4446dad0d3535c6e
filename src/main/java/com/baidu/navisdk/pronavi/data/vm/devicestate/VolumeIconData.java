/*
 * Mutable value object for the volume icon, holding a show flag and an icon id set through the
 * constructor or the setters. equals and hashCode use both fields, so changing an instance after
 * storing it in a hash-based collection changes its hash and can make it impossible to find.
 */
package com.baidu.navisdk.pronavi.data.vm.devicestate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VolumeIconData {

    /**
     * 是否展示音量图标
     */
    private boolean isShow;

    /**
     * 音量图标 id
     */
    private int volumeIconId;

    public final int getVolumeIconId() {
        return volumeIconId;
    }

    public final void setVolumeIconId(int volumeIconId) {
        this.volumeIconId = volumeIconId;
    }

    public final void setShow(boolean show) {
        this.isShow = show;
    }

    /**
     * The only constructor, so both values must be supplied up front.
     */
    public VolumeIconData(boolean isShow, int volumeIconId) {
        this.isShow = isShow;
        this.volumeIconId = volumeIconId;
    }

    public final boolean isShow() {
        return isShow;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof VolumeIconData)) return false;

        if (isShow != ((VolumeIconData) other).isShow) return false;
        return volumeIconId == ((VolumeIconData) other).volumeIconId;
    }

    @Override
    public int hashCode() {
        // Example: shown with icon id 7 gives 31 + 7 = 38, and hidden with 7 gives 7.
        int result = isShow ? 1 : 0;
        result = 31 * result + volumeIconId;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "RGVolumeIconData(" +
                "isShow=" + isShow +
                ", volumeIconId=" + volumeIconId +
                ")";
    }
}
