// Stand-in for the navigation SDK's route-search parameters: start, vias and end, entry, preference, vehicle and extra data; clone copies the nodes and the bundles.
package com.baidu.navisdk.model.datastruct;

import android.os.Bundle;

import java.util.ArrayList;

public class BNRouteSearchParam implements Cloneable {
    private RoutePlanNode startNode;
    private ArrayList<RoutePlanNode> approachNodeList = new ArrayList<>();
    private RoutePlanNode endNode;
    private int entry;
    private int preference;
    private Bundle vehicleInfo;
    private Bundle extraData;

    public RoutePlanNode getStartNode() { return startNode; }
    public void setStartNode(RoutePlanNode startNode) { this.startNode = startNode; }
    public ArrayList<RoutePlanNode> getApproachNodeList() { return approachNodeList; }
    public void setApproachNodeList(ArrayList<RoutePlanNode> approachNodeList) { this.approachNodeList = approachNodeList; }
    public RoutePlanNode getEndNode() { return endNode; }
    public void setEndNode(RoutePlanNode endNode) { this.endNode = endNode; }
    public int getEntry() { return entry; }
    public void setEntry(int entry) { this.entry = entry; }
    public int getPreference() { return preference; }
    public void setPreference(int preference) { this.preference = preference; }
    public Bundle getVehicleInfo() { return vehicleInfo; }
    public void setVehicleInfo(Bundle vehicleInfo) { this.vehicleInfo = vehicleInfo; }
    public Bundle getExtraData() { return extraData; }
    public void setExtraData(Bundle extraData) { this.extraData = extraData; }

    public void addApproachNode(int index, RoutePlanNode node) {
        if (approachNodeList == null) {
            approachNodeList = new ArrayList<>();
        }
        approachNodeList.add(index, node);
    }

    /** Start, vias and end, leaving out the missing ones. */
    public ArrayList<RoutePlanNode> getAllNodes() {
        ArrayList<RoutePlanNode> all = new ArrayList<>();
        if (startNode != null) all.add(startNode);
        if (approachNodeList != null) all.addAll(approachNodeList);
        if (endNode != null) all.add(endNode);
        return all;
    }

    @Override
    public BNRouteSearchParam clone() {
        BNRouteSearchParam copy = new BNRouteSearchParam();
        copy.startNode = startNode == null ? null : startNode.clone();
        copy.endNode = endNode == null ? null : endNode.clone();
        if (approachNodeList != null) {
            copy.approachNodeList = new ArrayList<>();
            for (RoutePlanNode node : approachNodeList) {
                copy.approachNodeList.add(node == null ? null : node.clone());
            }
        } else {
            copy.approachNodeList = null;
        }
        copy.entry = entry;
        copy.preference = preference;
        copy.vehicleInfo = vehicleInfo == null ? null : new Bundle(vehicleInfo);
        copy.extraData = extraData == null ? null : new Bundle(extraData);
        return copy;
    }

    @Override
    public String toString() {
        return "BNRouteSearchParam(start=" + startNode + ", vias=" + approachNodeList + ", end=" + endNode
                + ", entry=" + entry + ", extra=" + extraData + ")";
    }
}
