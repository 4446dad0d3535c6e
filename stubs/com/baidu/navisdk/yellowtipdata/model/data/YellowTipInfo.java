// Stand-in for the navigation SDK's yellow-tip content: its type (4: local traffic limit), title, broadcast text and whether it shows as a panel.
package com.baidu.navisdk.yellowtipdata.model.data;

public class YellowTipInfo {
    private final int tipType;
    private final String title;
    private final String tipsBroadcast;
    private final boolean showPanel;

    public YellowTipInfo(int tipType, String title, String tipsBroadcast, boolean showPanel) {
        this.tipType = tipType;
        this.title = title;
        this.tipsBroadcast = tipsBroadcast;
        this.showPanel = showPanel;
    }

    public int getTipType() {
        return tipType;
    }

    public String getTitle() {
        return title;
    }

    public String getTipsBroadcast() {
        return tipsBroadcast;
    }

    public boolean isShowPanel() {
        return showPanel;
    }
}
