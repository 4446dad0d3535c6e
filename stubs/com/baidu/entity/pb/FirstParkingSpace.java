// Stand-in for the navigation SDK's protobuf message FirstParkingSpace (com.baidu.entity.pb): the path to a parking space and the space.
package com.baidu.entity.pb;

import java.util.ArrayList;
import java.util.List;

public class FirstParkingSpace {
    private final List<IdssPoint> linkPoints;
    private final IdssPoint parkingSpacePt;

    public FirstParkingSpace(List<IdssPoint> linkPoints, IdssPoint parkingSpacePt) {
        this.linkPoints = new ArrayList<>(linkPoints);
        this.parkingSpacePt = parkingSpacePt;
    }

    public int getLinkPointCount() {
        return linkPoints.size();
    }

    public IdssPoint getLinkPoint(int index) {
        return linkPoints.get(index);
    }

    public IdssPoint getParkingSpacePt() {
        return parkingSpacePt;
    }
}
