// Stand-in for the navigation SDK's route-result data holder: the yellow tips of the current route result, per route, and the extra tips delivered with it, as the route planner's side sets them (none until then).
package com.baidu.navisdk.pbprocess;

import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData;

import java.util.ArrayList;
import java.util.List;

public final class PbDataProvider {
    private static List<List<YellowTipData>> data = new ArrayList<>();
    private static List<List<YellowTipData>> extData = new ArrayList<>();

    private PbDataProvider() {
    }

    /** The route planner's side: the tips of each route and the extra tips of each route. */
    public static synchronized void setData(List<List<YellowTipData>> routeTips, List<List<YellowTipData>> extraTips) {
        data = routeTips == null ? new ArrayList<>() : new ArrayList<>(routeTips);
        extData = extraTips == null ? new ArrayList<>() : new ArrayList<>(extraTips);
    }

    public static synchronized List<List<YellowTipData>> getData() {
        return data;
    }

    public static synchronized List<List<YellowTipData>> getExtData() {
        return extData;
    }
}
