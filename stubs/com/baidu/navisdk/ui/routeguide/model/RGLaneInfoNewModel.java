// Stand-in for the navigation SDK's lane-line data of the guidance engine: the number of lanes, whether the engine shows the lanes and whether showing them is enabled; its lanes' data (LaneLineData).
package com.baidu.navisdk.ui.routeguide.model;

public class RGLaneInfoNewModel extends LaneLineData {
    private int laneNum;
    private boolean engineShow;
    private boolean showEnable = true;

    public int getLaneNum() {
        return laneNum;
    }

    public void setLaneNum(int laneNum) {
        this.laneNum = laneNum;
    }

    public boolean isEngineShow() {
        return engineShow;
    }

    public void setEngineShow(boolean engineShow) {
        this.engineShow = engineShow;
    }

    public boolean isShowEnable() {
        return showEnable;
    }

    public void setShowEnable(boolean showEnable) {
        this.showEnable = showEnable;
    }
}
