// Stand-in for the navigation SDK's along-route search model: the via points the along-route search has added (none here).
package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public final class NearbySearchModel {
    private static final List<RoutePlanNode> VIA_NODES = new ArrayList<>();

    private NearbySearchModel() {
    }

    public static synchronized List<RoutePlanNode> getViaNodes() {
        return new ArrayList<>(VIA_NODES);
    }

    public static synchronized int getViaCount() {
        return VIA_NODES.size();
    }
}
