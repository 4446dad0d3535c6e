// Stand-in for the navigation SDK's route-guide control: counts the map-browse entries and refreshes it is asked for (no map view here).
package com.baidu.navisdk.ui.routeguide.control;

public class RouteGuideControl {
    private static final RouteGuideControl INSTANCE = new RouteGuideControl();

    private int browseCount;
    private int refreshCount;

    public static RouteGuideControl getInstance() {
        return INSTANCE;
    }

    /** The guidance view enters map browsing. */
    public void onEnterBrowse() {
        browseCount++;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    /** Refreshes the guidance view. */
    public void refresh() {
        refreshCount++;
    }

    public int getRefreshCount() {
        return refreshCount;
    }
}
