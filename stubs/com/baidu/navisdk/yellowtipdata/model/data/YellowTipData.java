// Stand-in for the navigation SDK's yellow-tip (banner) item: its id and its content (null until set).
package com.baidu.navisdk.yellowtipdata.model.data;

public class YellowTipData {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private YellowTipInfo yellowTipInfo;

    public YellowTipInfo getYellowTipInfo() {
        return yellowTipInfo;
    }

    public void setYellowTipInfo(YellowTipInfo yellowTipInfo) {
        this.yellowTipInfo = yellowTipInfo;
    }
}
