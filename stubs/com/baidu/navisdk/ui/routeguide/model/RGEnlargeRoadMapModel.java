// Stand-in for the navigation SDK's enlarged-road-map model (ui.routeguide.model): how far the car has gone through the enlarged junction, in percent, as the guidance sets it (0 until set).
package com.baidu.navisdk.ui.routeguide.model;

public final class RGEnlargeRoadMapModel {
    private static final RGEnlargeRoadMapModel INSTANCE = new RGEnlargeRoadMapModel();

    private volatile int progress;

    private RGEnlargeRoadMapModel() {
    }

    public static RGEnlargeRoadMapModel getInstance() {
        return INSTANCE;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
