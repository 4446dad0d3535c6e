// Stand-in for the navigation SDK's map-bubble item provider: the bubble overlay item of a group, none while no bubble is shown.
package com.baidu.navisdk.module.routeresultbase.view.template.bubble;

import com.baidu.platform.comapi.map.OverlayItem;

import java.util.HashMap;
import java.util.Map;

public class BubbleItemProvider {
    private final Map<Integer, OverlayItem> items = new HashMap<>();

    public OverlayItem getItem(int groupId) {
        return items.get(groupId);
    }
}
