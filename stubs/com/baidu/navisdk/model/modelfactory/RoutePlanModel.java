// Stand-in for the navigation SDK's route-plan model: the names of the planned route's start and end, its start and end nodes and its permit ids; whether the car is on an elevated road and the yaw's road-level state, as set.
package com.baidu.navisdk.model.modelfactory;

import android.content.Context;

public class RoutePlanModel {
    private String startName = "";
    private String endName = "";

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    /** the end's name when isEnd, else the start's */
    public String getName(Context context, boolean isEnd) {
        return isEnd ? endName : startName;
    }

    /** the start's name when isStart, else the end's */
    public String getName(boolean isStart) {
        return isStart ? startName : endName;
    }

    private com.baidu.navisdk.model.datastruct.RoutePlanNode startNode;
    private com.baidu.navisdk.model.datastruct.RoutePlanNode endNode;
    private String permitInfoIds;

    public com.baidu.navisdk.model.datastruct.RoutePlanNode getStartNode() { return startNode; }
    public void setStartNode(com.baidu.navisdk.model.datastruct.RoutePlanNode startNode) { this.startNode = startNode; }
    public com.baidu.navisdk.model.datastruct.RoutePlanNode getEndNode() { return endNode; }
    public void setEndNode(com.baidu.navisdk.model.datastruct.RoutePlanNode endNode) { this.endNode = endNode; }
    public String getPermitInfoIds() { return permitInfoIds; }
    public void setPermitInfoIds(String permitInfoIds) { this.permitInfoIds = permitInfoIds; }

    private boolean highRoad;
    private int state;

    /** Whether the car is on an elevated road (bridge); no, until set. */
    public boolean isHighRoad() { return highRoad; }
    public void setHighRoad(boolean highRoad) { this.highRoad = highRoad; }
    /** The road-level state of the yaw (3 onto, 4 under the elevated road); 0 until set. */
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
