// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): receives route search answers.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
