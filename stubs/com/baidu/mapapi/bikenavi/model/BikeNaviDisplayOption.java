// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.model): which parts of the guidance page are shown.
package com.baidu.mapapi.bikenavi.model;

/** Switches for the parts of the cycling guidance page, kept as set. */
public class BikeNaviDisplayOption {
    private boolean topGuideLayout = true;
    private boolean speedLayout = true;
    private boolean locationImage = true;
    private boolean dialogEnable = true;
    private boolean bottomGuideLayout = true;

    public BikeNaviDisplayOption() {
    }

    public BikeNaviDisplayOption showTopGuideLayout(boolean show) {
        topGuideLayout = show;
        return this;
    }

    public BikeNaviDisplayOption showSpeedLayout(boolean show) {
        speedLayout = show;
        return this;
    }

    public BikeNaviDisplayOption showLocationImage(boolean show) {
        locationImage = show;
        return this;
    }

    public BikeNaviDisplayOption showDialogEnable(boolean show) {
        dialogEnable = show;
        return this;
    }

    public BikeNaviDisplayOption showBottomGuideLayout(boolean show) {
        bottomGuideLayout = show;
        return this;
    }
}
