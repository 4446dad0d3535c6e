// Stand-in for the navigation SDK's route-result bottom panel service: the panel's scene (1: the green scene).
package com.baidu.navisdk.module.routeresultbase.view.panel.bottom;

public class BottomPanelService {
    private final int scene;

    public BottomPanelService(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }
}
