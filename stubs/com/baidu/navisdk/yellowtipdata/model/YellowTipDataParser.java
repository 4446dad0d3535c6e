// Stand-in for the navigation SDK's yellow-tip parser: joins a route result's tips and its extra tips into one list per route.
package com.baidu.navisdk.yellowtipdata.model;

import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData;

import java.util.ArrayList;
import java.util.List;

public class YellowTipDataParser {
    private final ArrayList<ArrayList<YellowTipData>> result = new ArrayList<>();

    /** Route i gets the tips of data[i] followed by those of extData[i]; either may be missing. */
    public void parse(List<List<YellowTipData>> data, List<List<YellowTipData>> extData) {
        result.clear();
        int routes = Math.max(data == null ? 0 : data.size(), extData == null ? 0 : extData.size());
        for (int i = 0; i < routes; i++) {
            ArrayList<YellowTipData> tips = new ArrayList<>();
            if (data != null && i < data.size() && data.get(i) != null) {
                tips.addAll(data.get(i));
            }
            if (extData != null && i < extData.size() && extData.get(i) != null) {
                tips.addAll(extData.get(i));
            }
            result.add(tips);
        }
    }

    public ArrayList<ArrayList<YellowTipData>> getResult() {
        return result;
    }
}
