package com.baidu.navisdk.pronavi.data.vm.roadname;

/**
 * The tunnel notice of the current road name: whether it shows, and the distance to the tunnel's
 * exit.
 */
public class RGRoadNameTunnelData {
    private final boolean show;
    private final int distance;

    public RGRoadNameTunnelData(boolean show, int distance) {
        this.show = show;
        this.distance = distance;
    }

    public boolean isShow() {
        return show;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "RGRoadNameTunnelData{show=" + show + ", distance=" + distance + "}";
    }
}
