// Stand-in for the navigation SDK's along-route search model: the via points (approach points) the along-route search has added, none until added; none is passed here.
package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public final class NearbySearchModel {
    private static final List<RoutePlanNode> VIA_NODES = new ArrayList<>();

    public static final NearbySearchModel INSTANCE = new NearbySearchModel();

    private NearbySearchModel() {
    }

    public void addApproachPoi(RoutePlanNode node, boolean first) {
        synchronized (NearbySearchModel.class) {
            if (first) {
                VIA_NODES.add(0, node);
            } else {
                VIA_NODES.add(node);
            }
        }
    }

    /** Takes the approach point with the uid (or, without one, at the point) off the list. */
    public void removeApproachPoi(com.baidu.nplatform.comapi.basestruct.GeoPoint point, String uid) {
        synchronized (NearbySearchModel.class) {
            VIA_NODES.removeIf(node -> uid != null && !uid.isEmpty() ? uid.equals(node.getUid())
                    : point != null && node.getGeoPoint() != null && point.approximate(node.getGeoPoint()));
        }
    }

    /** The approach points not passed yet: all of them here. */
    public java.util.ArrayList<RoutePlanNode> getUnPassedApproachPoiList() {
        return new java.util.ArrayList<>(getViaNodes());
    }

    public boolean containsUid(String uid) {
        for (RoutePlanNode node : getViaNodes()) {
            if (uid.equals(node.getUid())) {
                return true;
            }
        }
        return false;
    }

    public boolean containsPoint(com.baidu.nplatform.comapi.basestruct.GeoPoint point) {
        for (RoutePlanNode node : getViaNodes()) {
            if (node.getGeoPoint() != null && point.approximate(node.getGeoPoint())) {
                return true;
            }
        }
        return false;
    }

    public static synchronized List<RoutePlanNode> getViaNodes() {
        return new ArrayList<>(VIA_NODES);
    }

    public static synchronized int getViaCount() {
        return VIA_NODES.size();
    }
}
