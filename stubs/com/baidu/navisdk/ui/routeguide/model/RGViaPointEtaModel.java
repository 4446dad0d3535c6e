// Stand-in for the navigation SDK's via-point ETA event: remaining distance (m) and time (s) to the next via point and the traffic lights up to it; valid with a distance.
package com.baidu.navisdk.ui.routeguide.model;

public class RGViaPointEtaModel {
    public int viaRemainDist;
    public int viaRemainTime;
    public int viaTrafficLight;

    public RGViaPointEtaModel(int viaRemainDist, int viaRemainTime, int viaTrafficLight) {
        this.viaRemainDist = viaRemainDist;
        this.viaRemainTime = viaRemainTime;
        this.viaTrafficLight = viaTrafficLight;
    }

    public boolean isValid() {
        return viaRemainDist > 0;
    }

    @Override
    public String toString() {
        return "RGViaPointEtaModel{viaRemainDist=" + viaRemainDist + ", viaRemainTime=" + viaRemainTime
                + ", viaTrafficLight=" + viaTrafficLight + "}";
    }
}
