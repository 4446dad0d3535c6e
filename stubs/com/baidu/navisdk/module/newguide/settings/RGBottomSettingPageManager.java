// Stand-in for the navigation SDK's in-guidance settings page (bottom mode), its toolbox and its "more" menu: a plain view in the given root for the page, shown or hidden, with the toolbox and menu states, the dialogs it hides and the activity results it receives.
package com.baidu.navisdk.module.newguide.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RGBottomSettingPageManager {
    private View pageView;
    private ViewGroup root;
    private boolean toolboxShowing;
    private int menuType = -1;
    private boolean hideOnTouchOutside;
    private int dialogsHidden;
    private boolean created;
    private final List<Integer> activityResults = new ArrayList<>();

    public void show(Context context, Object uiContext, ViewGroup root, int orientation) {
        if (pageView == null) {
            pageView = new View(context);
        }
        attach(root);
        pageView.setVisibility(View.VISIBLE);
    }

    private void attach(ViewGroup root) {
        if (root == this.root) {
            return;
        }
        if (this.root != null) {
            this.root.removeView(pageView);
        }
        this.root = root;
        if (root != null && pageView != null) {
            root.addView(pageView);
        }
    }

    public boolean isShowing() {
        return pageView != null && pageView.getVisibility() == View.VISIBLE;
    }

    public void hideBottomSettingPage() {
        if (pageView != null) {
            pageView.setVisibility(View.GONE);
        }
        menuType = -1;
    }

    public void showToolbox() {
        toolboxShowing = true;
    }

    public void hideToolbox() {
        toolboxShowing = false;
    }

    public boolean isToolboxShowing() {
        return toolboxShowing;
    }

    public void showMenuMoreView(Context context, Object uiContext, ViewGroup root, int orientation, int type) {
        show(context, uiContext, root, orientation);
        menuType = type;
    }

    /** The "more" menu's type while it shows; -1 otherwise. */
    public int getMenuType() {
        return menuType;
    }

    public void setHideOnTouchOutside(boolean hide) {
        hideOnTouchOutside = hide;
    }

    public boolean isHideOnTouchOutside() {
        return hideOnTouchOutside;
    }

    public void hideAllDialogs() {
        dialogsHidden++;
    }

    public void onCreate() {
        created = true;
    }

    public boolean isCreated() {
        return created;
    }

    public void onDestroy() {
        attach(null);
        created = false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onUpdateStyle(boolean dayStyle) {
    }

    public void disposeCutoutSafetyPadding() {
    }

    public void onConfigurationChanged(ViewGroup root, int orientation) {
        attach(root);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResults.add(requestCode);
    }

    public List<Integer> getActivityResults() {
        return activityResults;
    }

    public void onSizeChanged() {
    }

    public void onScreenTouchDown() {
    }

    public void onNavPageToTop(String fromPage) {
    }
}
