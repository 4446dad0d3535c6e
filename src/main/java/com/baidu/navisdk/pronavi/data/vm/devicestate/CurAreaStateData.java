/*
 * Value object for an area-state indicator: a show flag, a state code, an icon id and a
 * simple-guide show flag. equals and hashCode cover all four fields, so two instances are equal
 * exactly when every field matches. The class has no setters and no constructor arguments, so its
 * fields stay at false and 0.
 */
package com.baidu.navisdk.pronavi.data.vm.devicestate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CurAreaStateData {

    /**
     * 是否展示区域状态
     */
    private boolean isShow;

    /**
     * 区域状态
     */
    private int areaState;

    /**
     * 区域状态图标 id
     */
    private int areaIconId;

    /**
     * 简易引导下是否展示区域状态
     */
    private boolean isShowForSimpleGuide;

    public final int getAreaIconId() {
        return areaIconId;
    }

    public final int getAreaState() {
        return areaState;
    }

    public final boolean isShow() {
        return isShow;
    }

    public final boolean isShowForSimpleGuide() {
        return isShowForSimpleGuide;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof CurAreaStateData)) return false;

        if (isShow != ((CurAreaStateData) other).isShow) return false;
        if (areaState != ((CurAreaStateData) other).areaState) return false;
        if (areaIconId != ((CurAreaStateData) other).areaIconId) return false;
        return isShowForSimpleGuide == ((CurAreaStateData) other).isShowForSimpleGuide;
    }

    @Override
    public int hashCode() {
        // Booleans count as 1 or 0 and each step multiplies by 31. For example, shown, state 2,
        // icon 5 and not simple give ((1*31+2)*31+5)*31+0 = 31868.
        int result = isShow ? 1 : 0;
        result = 31 * result + areaState;
        result = 31 * result + areaIconId;
        result = 31 * result + (isShowForSimpleGuide ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "RGCurAreaStateData(" +
                "isShow=" + isShow +
                ", areaState=" + areaState +
                ", areaIconId=" + areaIconId +
                ", isShowForSimpleGuide=" + isShowForSimpleGuide +
                ")";
    }
}
