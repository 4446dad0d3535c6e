// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.model): which parts of the guidance page are shown.
package com.baidu.mapapi.walknavi.model;

/** Switches for the parts of the walking guidance page, kept as set. */
public class WalkNaviDisplayOption {
    /**
     * No getters exist and nothing reads these switches in this stub, so setting them hides
     * nothing, unlike the SDK, whose guidance page leaves out the parts switched off.
     */
    private boolean topGuideLayout = true;
    private boolean dialogWithExitNavi = true;
    private boolean bottomGuideLayout = true;
    private boolean dialogEnable = true;
    private boolean locationImage = true;
    private boolean bottomSmallMapUI = true;
    private boolean calorieLayout = true;
    private boolean imageToAr = true;

    public WalkNaviDisplayOption() {
    }

    public WalkNaviDisplayOption showTopGuideLayout(boolean show) {
        topGuideLayout = show;
        return this;
    }

    public WalkNaviDisplayOption showDialogWithExitNavi(boolean show) {
        dialogWithExitNavi = show;
        return this;
    }

    public WalkNaviDisplayOption showBottomGuideLayout(boolean show) {
        bottomGuideLayout = show;
        return this;
    }

    public WalkNaviDisplayOption showDialogEnable(boolean show) {
        dialogEnable = show;
        return this;
    }

    public WalkNaviDisplayOption showLocationImage(boolean show) {
        locationImage = show;
        return this;
    }

    public WalkNaviDisplayOption showBottomSmallMapUI(boolean show) {
        bottomSmallMapUI = show;
        return this;
    }

    public WalkNaviDisplayOption showCalorieLayoutEnable(boolean show) {
        calorieLayout = show;
        return this;
    }

    public WalkNaviDisplayOption showImageToAr(boolean show) {
        imageToAr = show;
        return this;
    }
}
