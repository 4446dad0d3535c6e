// Stand-in for the navigation SDK's route-guide view control: the map's width (the display's, until the page sets it), the landscape side panel's width and the enlarged junction view's height (0 while none shows); the screen orientation of the SDK's context; the page's view groups by id.
package com.baidu.navisdk.ui.routeguide.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.ui.routeguide.RouteGuideManager;
import com.baidu.navisdk.util.jar.JarUtils;

public class RGControlManager {
    private static final RGControlManager INSTANCE = new RGControlManager();

    private int mapWidth = -1;
    private int landscapeMoveWidth;
    private int enlargeViewHeight;

    public static RGControlManager getInstance() {
        return INSTANCE;
    }

    public int getMapWidth() {
        return mapWidth >= 0 ? mapWidth : JarUtils.getResources().getDisplayMetrics().widthPixels;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }

    public int getLandscapeMoveWidth() {
        return landscapeMoveWidth;
    }

    public void setLandscapeMoveWidth(int landscapeMoveWidth) {
        this.landscapeMoveWidth = landscapeMoveWidth;
    }

    public int getEnlargeViewHeight() {
        return enlargeViewHeight;
    }

    public void setEnlargeViewHeight(int enlargeViewHeight) {
        this.enlargeViewHeight = enlargeViewHeight;
    }

    /** The orientation of the SDK's context (Configuration.ORIENTATION_*). */
    public int getOrientation() {
        return JarUtils.getResources().getConfiguration().orientation;
    }

    /** The view group with this id in the guidance page's activity; null without a page or such a group. */
    public ViewGroup getViewGroup(int id) {
        RGUiContext pageContext = RouteGuideManager.getInstance().getPageContext();
        Activity activity = pageContext == null ? null : pageContext.getActivity();
        View view = activity == null ? null : activity.findViewById(id);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }
}
