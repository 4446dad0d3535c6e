// Stand-in for the Baidu map app's map layer manager: the navigation map's controller (the same one the navigation SDK's map controller gives).
package com.baidu.baidunavis.maplayer;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.platform.comapi.map.MapController;

public class MapLayerManager {
    private static final MapLayerManager INSTANCE = new MapLayerManager();

    public static MapLayerManager getInstance() {
        return INSTANCE;
    }

    public MapController getMapController() {
        return BNMapController.getInstance().getMapController();
    }
}
