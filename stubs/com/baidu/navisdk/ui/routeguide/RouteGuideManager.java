// Stand-in for the navigation SDK's route-guide page owner (ui.routeguide): the running page's UI context and the voice bar's default text, as the page sets them.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

public class RouteGuideManager {
    private static final RouteGuideManager INSTANCE = new RouteGuideManager();

    private RGUiContext pageContext;
    private String defaultText;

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
}
