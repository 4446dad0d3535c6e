// Stand-in for the navigation SDK's map-mode controller of the guidance page: voice output is not kept over a new announcement; the map mode as last switched (0, the normal map, until then or after exit); the split mode (never entered); the map layers (traffic, lanes, car icon, overview) as last shown or hidden (shown until hidden).
package com.baidu.navisdk.ui.routeguide.mapmode;

public class MapModeController {
    private static final MapModeController INSTANCE = new MapModeController();

    private int mapMode;
    private boolean trafficLayerShown = true;
    private boolean laneLayerShown = true;
    private boolean carIconShown = true;
    private boolean overviewShown = true;

    public static MapModeController getInstance() {
        return INSTANCE;
    }

    /** Whether the speech playing must go on when a new announcement comes: no. */
    public boolean shouldKeepVoiceOutput() {
        return false;
    }

    /** The extra bottom offset of the map's bottom views (0: no bottom bar offset). */
    public int getBottomOffset() {
        return 0;
    }

    /** Switches the map to the mode (e.g. 7, the 3D lane map). */
    public void switchMapMode(int mode, boolean anim, int from) {
        mapMode = mode;
    }

    /** Leaves the switched map mode: the normal map again. */
    public void exitMapMode(boolean anim) {
        mapMode = 0;
    }

    public int getMapMode() {
        return mapMode;
    }

    /** Leaves the split (two-map) mode: the page never enters it here. */
    public void exitSplitMode() {
    }

    public void showTrafficLayer() {
        trafficLayerShown = true;
    }

    public void hideTrafficLayer() {
        trafficLayerShown = false;
    }

    public void showLaneLayer() {
        laneLayerShown = true;
    }

    public void hideLaneLayer() {
        laneLayerShown = false;
    }

    public void showCarIcon() {
        carIconShown = true;
    }

    public void hideCarIcon() {
        carIconShown = false;
    }

    public void showOverview() {
        overviewShown = true;
    }

    public void hideOverview() {
        overviewShown = false;
    }

    public boolean isTrafficLayerShown() {
        return trafficLayerShown;
    }

    public boolean isLaneLayerShown() {
        return laneLayerShown;
    }

    public boolean isCarIconShown() {
        return carIconShown;
    }

    public boolean isOverviewShown() {
        return overviewShown;
    }
}
