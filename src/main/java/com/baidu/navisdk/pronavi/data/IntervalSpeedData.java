/*
 * Holds interval speed-camera values and the current speed as plain ints, which are set by setters
 * and zeroed by reset. isCameraValid treats the data as usable only when both the limit speed and
 * the total distance are positive. Total distance and current speed have setters but no getters,
 * so they are read only through isCameraValid and toString.
 */
package com.baidu.navisdk.pronavi.data;

import androidx.annotation.NonNull;

public final class IntervalSpeedData {

    /**
     * 电子眼（区间测速）限速
     */
    private int cameraLimitSpeed;

    /**
     * 电子眼（区间测速）总距离
     */
    private int cameraTotalDist;

    /**
     * 电子眼（区间测速）剩余距离
     */
    private int cameraRemainDist;

    /**
     * 电子眼（区间测速）平均速度
     */
    private int cameraAverageSpeed;

    /**
     * 实时车速
     */
    private int curSpeed;

    /**
     * Zeroing the fields also makes isCameraValid false until a new limit and total distance are
     * set.
     */
    public final void reset() {
        cameraLimitSpeed = 0;
        cameraRemainDist = 0;
        cameraTotalDist = 0;
        cameraAverageSpeed = 0;
        curSpeed = 0;
    }

    public final int getCameraAverageSpeed() {
        return cameraAverageSpeed;
    }

    public final int getCameraLimitSpeed() {
        return cameraLimitSpeed;
    }

    public final int getCameraRemainDist() {
        return cameraRemainDist;
    }

    public final void setCurSpeed(int curSpeed) {
        this.curSpeed = curSpeed;
    }

    public final void setCameraAverageSpeed(int cameraAverageSpeed) {
        this.cameraAverageSpeed = cameraAverageSpeed;
    }

    public final void setCameraLimitSpeed(int cameraLimitSpeed) {
        this.cameraLimitSpeed = cameraLimitSpeed;
    }

    public final void setCameraRemainDist(int cameraRemainDist) {
        this.cameraRemainDist = cameraRemainDist;
    }

    public final void setCameraTotalDist(int cameraTotalDist) {
        this.cameraTotalDist = cameraTotalDist;
    }

    public final boolean isCameraValid() {
        // Remaining distance and average speed play no part here; for example, limit 80 with total
        // 0 gives false.
        return cameraLimitSpeed > 0 && cameraTotalDist > 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all five fields, including the two that have no getters.
        return "RGIntervalSpeedData(" +
                "cameraLimitSpeed=" + cameraLimitSpeed +
                ", cameraTotalDist=" + cameraTotalDist +
                ", cameraRemainDist=" + cameraRemainDist +
                ", cameraAverageSpeed=" + cameraAverageSpeed +
                ", curSpeed=" + curSpeed +
                ")";
    }
}
