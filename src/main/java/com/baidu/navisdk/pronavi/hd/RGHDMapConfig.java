/*
 * Holds the flags one HD map view is built with: a fixed marker of whether this is a second map,
 * given once to the constructor, and a plain setter and getter for each display and behaviour
 * flag, which take any value in any order with no checks. RGHDBaseMapView asks its subclass for
 * this object only while it has no view, and at that moment copies isEnableGesture into its
 * gesture manager.
 */
package com.baidu.navisdk.pronavi.hd;

/**
 * What an HD map view shows and allows: compass, scale, traffic, buildings, POIs, road names,
 * bubbles, car logo, route, gestures, guide line and cameras (all on unless set), and whether it is
 * one of several maps (off unless set).
 */
public class RGHDMapConfig {
    /**
     * Final, so whether a map is the second one is fixed for the life of this object; it is
     * independent of useMultiMap.
     */
    private final boolean secondMap;
    private boolean showCompass = true;
    private boolean showScale = true;
    private boolean showTraffic = true;
    private boolean showBuilding = true;
    private boolean showPoi = true;
    private boolean showRoadName = true;
    private boolean showBubble = true;
    private boolean showCarLogo = true;
    private boolean showRoute = true;
    private boolean enableGesture = true;
    private boolean showGuideLine = true;
    private boolean useMultiMap = false;
    private boolean showCamera = true;

    public RGHDMapConfig(boolean secondMap) {
        this.secondMap = secondMap;
    }

    public boolean isSecondMap() {
        return secondMap;
    }

    /**
     * Like every setter here, this only stores the value; the call itself triggers nothing on the
     * map.
     */
    public void setShowCompass(boolean value) {
        showCompass = value;
    }

    public boolean isShowCompass() {
        return showCompass;
    }

    public void setShowScale(boolean value) {
        showScale = value;
    }

    public boolean isShowScale() {
        return showScale;
    }

    public void setShowTraffic(boolean value) {
        showTraffic = value;
    }

    public boolean isShowTraffic() {
        return showTraffic;
    }

    public void setShowBuilding(boolean value) {
        showBuilding = value;
    }

    public boolean isShowBuilding() {
        return showBuilding;
    }

    public void setShowPoi(boolean value) {
        showPoi = value;
    }

    public boolean isShowPoi() {
        return showPoi;
    }

    public void setShowRoadName(boolean value) {
        showRoadName = value;
    }

    public boolean isShowRoadName() {
        return showRoadName;
    }

    public void setShowBubble(boolean value) {
        showBubble = value;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public void setShowCarLogo(boolean value) {
        showCarLogo = value;
    }

    public boolean isShowCarLogo() {
        return showCarLogo;
    }

    public void setShowRoute(boolean value) {
        showRoute = value;
    }

    public boolean isShowRoute() {
        return showRoute;
    }

    /**
     * RGHDBaseMapView reads this only when it makes its view, so a change made afterwards does not
     * reach its gesture manager until the view is made again after onDestroy.
     */
    public void setEnableGesture(boolean value) {
        enableGesture = value;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }

    public void setShowGuideLine(boolean value) {
        showGuideLine = value;
    }

    public boolean isShowGuideLine() {
        return showGuideLine;
    }

    public void setUseMultiMap(boolean value) {
        useMultiMap = value;
    }

    public boolean isUseMultiMap() {
        return useMultiMap;
    }

    public void setShowCamera(boolean value) {
        showCamera = value;
    }

    public boolean isShowCamera() {
        return showCamera;
    }
}
