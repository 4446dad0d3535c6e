/*
 * Holds the current speed readings: the speed, the road limit, the VDR speed, the tunnel VDR flag,
 * the engine-display flag and the super-limit speed, each with plain accessors. The limit and
 * super-limit start at -1 and the engine-display flag starts at true. reset restores exactly these
 * starting values, so a reset object matches a newly built one.
 */
package com.baidu.navisdk.pronavi.data;

import androidx.annotation.NonNull;

public final class SpeedData {

    /**
     * 实时车速
     */
    private int curSpeed;

    /**
     * 当前道路限速
     */
    private int curLimitSpeed = -1;

    /**
     * 当前VDR实时车速
     */
    private int curVdrSpeed;

    /**
     * 是否处于隧道VDR模式
     */
    private boolean tunnelVdrMode;

    /**
     * 是否为引擎显示速度
     */
    private boolean showSpeedByEngine = true;

    /**
     * 当前超限速度
     */
    private int curSuperLimitSpeed = -1;

    /**
     * Restores the same values as the field initializers, so a change to one default has to be
     * repeated here.
     */
    public final void reset() {
        curSpeed = 0;
        curLimitSpeed = -1;
        curVdrSpeed = 0;
        tunnelVdrMode = false;
        showSpeedByEngine = true;
        curSuperLimitSpeed = -1;
    }

    public final int getCurLimitSpeed() {
        return curLimitSpeed;
    }

    public final int getCurSpeed() {
        return curSpeed;
    }

    public final int getCurSuperLimitSpeed() {
        return curSuperLimitSpeed;
    }

    public final void setCurLimitSpeed(int curLimitSpeed) {
        this.curLimitSpeed = curLimitSpeed;
    }

    public final void setCurSpeed(int curSpeed) {
        this.curSpeed = curSpeed;
    }

    public final void setCurSuperLimitSpeed(int curSuperLimitSpeed) {
        this.curSuperLimitSpeed = curSuperLimitSpeed;
    }

    public final void setCurVdrSpeed(int curVdrSpeed) {
        this.curVdrSpeed = curVdrSpeed;
    }

    public final void setShowSpeedByEngine(boolean showSpeedByEngine) {
        this.showSpeedByEngine = showSpeedByEngine;
    }

    public final void setTunnelVdrMode(boolean tunnelVdrMode) {
        this.tunnelVdrMode = tunnelVdrMode;
    }

    public final int getCurVdrSpeed() {
        return curVdrSpeed;
    }

    public final boolean isShowSpeedByEngine() {
        return showSpeedByEngine;
    }

    public final boolean isTunnelVdrMode() {
        return tunnelVdrMode;
    }

    @NonNull
    @Override
    public String toString() {
        // Reports tunnelVdrMode and showSpeedByEngine under their is-prefixed names.
        return "RGSpeedData(" +
                "curSpeed=" + curSpeed +
                ", curLimitSpeed=" + curLimitSpeed +
                ", curVdrSpeed=" + curVdrSpeed +
                ", isTunnelVdrMode=" + tunnelVdrMode +
                ", isShowSpeedByEngine=" + showSpeedByEngine +
                "， curSuperLimitSpeed=" + curSuperLimitSpeed +
                ")";
    }
}
