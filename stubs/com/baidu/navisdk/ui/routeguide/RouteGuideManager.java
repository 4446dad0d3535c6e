// Stand-in for the navigation SDK's route-guide page owner (ui.routeguide): the running page's UI context and route-guide context (its service centre), the voice bar's default text, the route-calculation flags and the map mode (car-up 3D unless set), as the page and the route planner set them.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

public class RouteGuideManager {
    private static final RouteGuideManager INSTANCE = new RouteGuideManager();

    private final RouteGuideContext context = new RouteGuideContext();
    private RGUiContext pageContext;
    private String defaultText;
    private volatile int mapMode = 1;
    private volatile boolean hasCalcRoute;
    private volatile boolean hasCallCheckOtherRoute;

    public static RouteGuideManager getInstance() {
        return INSTANCE;
    }

    /** Null while no route-guide page runs. */
    public RGUiContext getPageContext() {
        return pageContext;
    }

    public void setPageContext(RGUiContext pageContext) {
        this.pageContext = pageContext;
    }

    /** The text the voice bar shows under a voice state; null until the page sets one. */
    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    /** Whether the guidance's route has been calculated; set by the route planner's side. */
    public boolean hasCalcRoute() {
        return hasCalcRoute;
    }

    public void setHasCalcRoute(boolean hasCalcRoute) {
        this.hasCalcRoute = hasCalcRoute;
    }

    /** Whether the guidance has asked the engine to check other routes; set by the route planner's side. */
    public boolean hasCallCheckOtherRoute() {
        return hasCallCheckOtherRoute;
    }

    public void setHasCallCheckOtherRoute(boolean hasCallCheckOtherRoute) {
        this.hasCallCheckOtherRoute = hasCallCheckOtherRoute;
    }

    /** The guidance map's mode: 1 car-up 3D (the default), 2 north-up 2D. */
    public int getMapMode() {
        return mapMode;
    }

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    /** The page's route-guide context (its service centre). */
    public RouteGuideContext getContext() {
        return context;
    }
}
