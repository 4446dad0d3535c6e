/*
 * Value object with a show flag and a subscription count, and equals and hashCode use both. Only
 * the flag has a setter, so subscribeNum stays 0 and equality in practice depends on the flag
 * alone.
 */
package com.baidu.navisdk.pronavi.data.vm.devicestate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ServiceSubscribeData {

    /**
     * 是否展示服务订阅信息
     */
    private boolean isShow;

    /**
     * 服务订阅个数
     */
    private int subscribeNum;

    public final int getSubscribeNum() {
        return subscribeNum;
    }

    public final void setShow(boolean show) {
        this.isShow = show;
    }

    public final boolean isShow() {
        return isShow;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceSubscribeData)) return false;

        if (isShow != ((ServiceSubscribeData) other).isShow) return false;
        return subscribeNum == ((ServiceSubscribeData) other).subscribeNum;
    }

    @Override
    public int hashCode() {
        // Example: shown with 3 subscriptions would give 31*1 + 3 = 34.
        int result = isShow ? 1 : 0;
        result = 31 * result + subscribeNum;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "RGServiceSubscribeData(" +
                "isShow=" + isShow +
                ", subscribeNum=" + subscribeNum +
                ")";
    }

}
