package com.talteno.phone.navi;

import app.model.SportType;

import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo;

/**
 * Builds the launch parameter of a bike or walk navigation, chosen once by mode at construction,
 * from the start and end nodes of RouteNodeHolders made for the same mode. The parameter of the
 * other mode stays null.
 */
public class NaviLaunchBuilder {
    SportType mode;
    BikeNaviLaunchParam bikeParam;
    WalkNaviLaunchParam walkParam;

    public NaviLaunchBuilder(SportType mode) {
        this.mode = mode;
        if (mode == SportType.RIDE) {
            bikeParam = new BikeNaviLaunchParam();
        } else if (mode == SportType.WALK) {
            walkParam = new WalkNaviLaunchParam();
        }
    }

    public NaviLaunchBuilder startNodeInfo(RouteNodeHolder node) {
        if (mode == SportType.RIDE) {
            bikeParam.startNodeInfo((BikeRouteNodeInfo) node.getNodeInfo());
        } else if (mode == SportType.WALK) {
            walkParam.startNodeInfo((WalkRouteNodeInfo) node.getNodeInfo());
        }
        return this;
    }

    public NaviLaunchBuilder endNodeInfo(RouteNodeHolder node) {
        if (mode == SportType.RIDE) {
            bikeParam.endNodeInfo((BikeRouteNodeInfo) node.getNodeInfo());
        } else if (mode == SportType.WALK) {
            walkParam.endNodeInfo((WalkRouteNodeInfo) node.getNodeInfo());
        }
        return this;
    }

    /**
     * A BikeNaviLaunchParam or WalkNaviLaunchParam according to mode; null for other modes.
     */
    public Object getLaunchParam() {
        if (mode == SportType.RIDE) {
            return bikeParam;
        } else if (mode == SportType.WALK) {
            return walkParam;
        }
        return null;
    }
}
