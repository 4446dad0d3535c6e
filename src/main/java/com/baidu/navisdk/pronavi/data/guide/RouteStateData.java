/*
 * Holds route-guidance flags: car logo free, pre-yaw, yaw, fake yaw and route calculation failure.
 * Each flag is set on its own, and reset clears them together. isCarLogoFree does more than return
 * its field: it reports false whenever ProNavState.naviState is 2, whatever value was stored, and
 * toString reads through that getter.
 */
package com.baidu.navisdk.pronavi.data.guide;

import com.baidu.navisdk.module.pronavi.ProNavState;

import androidx.annotation.NonNull;

public final class RouteStateData {

    /**
     * 是否处于车标自由态
     */
    private boolean carLogoFree;

    /**
     * 是否预偏航
     */
    private boolean preYawing;

    /**
     * 是否正在偏航
     */
    private boolean yawing;

    /**
     * 是否假偏航
     */
    private boolean fakeYawing;

    /**
     * 是否路线计算失败
     * <p>
     * true： 路线计算失败
     * <p>
     * false：路线计算成功
     */
    private boolean calcRouteFail;

    public final void setCalcRouteFail(boolean calcRouteFail) {
        this.calcRouteFail = calcRouteFail;
    }

    public final void setCarLogoFree(boolean carLogoFree) {
        this.carLogoFree = carLogoFree;
    }

    public final void setFakeYawing(boolean fakeYawing) {
        this.fakeYawing = fakeYawing;
    }

    public final void setPreYawing(boolean preYawing) {
        this.preYawing = preYawing;
    }

    public final void setYawing(boolean yawing) {
        this.yawing = yawing;
    }

    public final boolean isCalcRouteFail() {
        return calcRouteFail;
    }

    public final boolean isCarLogoFree() {
        // The stored flag is left untouched, so once naviState is no longer 2, the value set
        // earlier shows again.
        if (ProNavState.naviState == 2) {
            return false;
        }
        return carLogoFree;
    }

    public final boolean isFakeYawing() {
        return fakeYawing;
    }

    public final boolean isPreYawing() {
        return preYawing;
    }

    public final boolean isYawing() {
        return yawing;
    }

    /**
     * Sets all five flags to false, the same state as a new instance.
     */
    public final void reset() {
        carLogoFree = false;
        preYawing = false;
        yawing = false;
        fakeYawing = false;
        calcRouteFail = false;
    }

    @NonNull
    @Override
    public String toString() {
        return "RGRouteStateData(" +
                "isCarLogoFree=" + isCarLogoFree() +
                ", isPreYawing=" + preYawing +
                ", isYawing=" + yawing +
                ", isFakeYawing=" + fakeYawing +
                ", isCalcRouteFail=" + calcRouteFail +
                ")";
    }
}
