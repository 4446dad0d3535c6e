// Stand-in for the navigation SDK's destination ETA event: remaining distance (m) and time (s), the arrival time (ms since the epoch) and the traffic lights left.
package com.baidu.navisdk.ui.routeguide.model;

public class RGDestinationEtaModel {
    public int remainDist;
    public int remainTime;
    public long arriveTime;
    public int trafficLight;

    public RGDestinationEtaModel(int remainDist, int remainTime, long arriveTime, int trafficLight) {
        this.remainDist = remainDist;
        this.remainTime = remainTime;
        this.arriveTime = arriveTime;
        this.trafficLight = trafficLight;
    }

    @Override
    public String toString() {
        return "RGDestinationEtaModel{remainDist=" + remainDist + ", remainTime=" + remainTime + ", arriveTime="
                + arriveTime + ", trafficLight=" + trafficLight + "}";
    }
}
