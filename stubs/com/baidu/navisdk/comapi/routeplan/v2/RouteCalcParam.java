// Stand-in for the navigation SDK's parameters of one route calculation, as handed to the route planner.
package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.List;

public class RouteCalcParam {
    public RoutePlanNode startNode;
    public RoutePlanNode endNode;
    public List<RoutePlanNode> viaNodes;
    public int preference;
    public Bundle vehicleInfo;
    public int entry;
    public int netMode = -1;
    public int calcType;
    public int intent = -1;
    public RoutePlanListener callback;
    public Bundle extraBundle;
}
