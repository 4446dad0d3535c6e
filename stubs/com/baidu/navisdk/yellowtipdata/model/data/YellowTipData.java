// Stand-in for the navigation SDK's yellow-tip (route notice banner) data: the tip's id and its text.
package com.baidu.navisdk.yellowtipdata.model.data;

public class YellowTipData {
    private final int id;
    private final String title;

    public YellowTipData(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "YellowTipData{id=" + id + ", title=" + title + "}";
    }
}
