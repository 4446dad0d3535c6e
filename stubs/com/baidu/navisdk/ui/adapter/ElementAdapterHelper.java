// Stand-in for the navigation SDK's element adapter helper (ui.adapter): a cloud UI config turned into widget zoom factors by widget name (a number zooms both orientations alike).
package com.baidu.navisdk.ui.adapter;

import com.baidu.navisdk.model.datastruct.WidgetZoomFactor;

import java.util.HashMap;
import java.util.Map;

public final class ElementAdapterHelper {
    private ElementAdapterHelper() {
    }

    /** Null without a config. */
    public static HashMap<String, WidgetZoomFactor> convert(Map<String, Object> config) {
        if (config == null) {
            return null;
        }
        HashMap<String, WidgetZoomFactor> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : config.entrySet()) {
            if (entry.getValue() instanceof Number) {
                float zoom = ((Number) entry.getValue()).floatValue();
                result.put(entry.getKey(), new WidgetZoomFactor(entry.getKey(), zoom, zoom));
            }
        }
        return result;
    }
}
