// Stand-in for the navigation SDK's yellow-tip (banner) item: its id.
package com.baidu.navisdk.yellowtipdata.model.data;

public class YellowTipData {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
