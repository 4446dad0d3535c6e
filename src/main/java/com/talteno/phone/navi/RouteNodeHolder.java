/*
 * Holds one route node for either bike or walk navigation, chosen by the SportType given to the
 * constructor, and passes location reads and writes to that node. For a mode other than RIDE or
 * WALK no node is created: the getters return null and setLocation does nothing.
 */
package com.talteno.phone.navi;

import app.model.SportType;

import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;

public class RouteNodeHolder {
    SportType mode;
    BikeRouteNodeInfo bikeNode;
    WalkRouteNodeInfo walkNode;

    public RouteNodeHolder(SportType mode) {
        this.mode = mode;
        if (mode == SportType.RIDE) {
            bikeNode = new BikeRouteNodeInfo();
        } else if (mode == SportType.WALK) {
            walkNode = new WalkRouteNodeInfo();
        }
    }

    public LatLng getLocation() {
        if (mode == SportType.RIDE) {
            return bikeNode.getLocation();
        } else if (mode == SportType.WALK) {
            return walkNode.getLocation();
        }
        return null;
    }

    /**
     * Returned as Object; the caller casts it to BikeRouteNodeInfo for RIDE or WalkRouteNodeInfo
     * for WALK.
     */
    public Object getNodeInfo() {
        if (mode == SportType.RIDE) {
            return bikeNode;
        } else if (mode == SportType.WALK) {
            return walkNode;
        }
        return null;
    }

    public void setLocation(LatLng point) {
        if (mode == SportType.RIDE) {
            bikeNode.setLocation(point);
        } else if (mode == SportType.WALK) {
            walkNode.setLocation(point);
        }
    }
}
