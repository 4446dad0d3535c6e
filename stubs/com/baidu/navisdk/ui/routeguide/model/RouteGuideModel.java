// Stand-in for the navigation SDK's route-guide state (ui.routeguide.model): whether the car is on a highway, as the guidance sets it, and the fuzzy-guidance text.
package com.baidu.navisdk.ui.routeguide.model;

public class RouteGuideModel {
    private static final RouteGuideModel INSTANCE = new RouteGuideModel();

    private boolean highway;
    private String fuzzyTV = "沿当前道路行驶";

    public static RouteGuideModel getInstance() {
        return INSTANCE;
    }

    public boolean isHighway() {
        return highway;
    }

    public void setHighway(boolean highway) {
        this.highway = highway;
    }

    /** The text the guide panel shows in place of the next road while guidance is fuzzy (position uncertain). */
    public String getFuzzyTV() {
        return fuzzyTV;
    }

    public void setFuzzyTV(String fuzzyTV) {
        this.fuzzyTV = fuzzyTV;
    }

    /** The page's icon id of an engine turn-icon name (RouteGuideParams.gTurnIconName to ProNaviConstant.gTurnIconID); 0 when unknown. */
    public int getIconResId(String iconName) {
        String[] names = com.baidu.navisdk.comapi.routeguide.RouteGuideParams.gTurnIconName;
        int[] ids = com.baidu.navisdk.module.pronavi.constant.ProNaviConstant.gTurnIconID;
        for (int i = 0; i < names.length && i < ids.length; i++) {
            if (names[i].equals(iconName)) {
                return ids[i];
            }
        }
        return 0;
    }
}
