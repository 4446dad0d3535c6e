// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.model): details of the planned cycling route.
package com.baidu.mapapi.bikenavi.model;

public class BikeRouteDetailInfo {
    public BikeRouteDetailInfo() {
    }
}
