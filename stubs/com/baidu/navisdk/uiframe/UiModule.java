// Stand-in for the navigation SDK's UI module of a frame: a functional unit (lifecycle, func name) with its context, built when one of its init triggers fires: its container view (found by containerId() in the parent module's content view, or that view itself for 0 or View.NO_ID), then its content view, added into the container; api calls reach it through execute.
package com.baidu.navisdk.uiframe;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.Result;
import com.baidu.navisdk.framework.func.Func;

public abstract class UiModule<C> extends Func<C> {
    protected final String TAG = getClass().getSimpleName();
    private ViewGroup containerView;
    private View contentView;

    public UiModule(C context) {
        super(context);
    }

    /** The triggers on which the module is built and created; "onCreate" is the frame's creation. */
    public String[] initTriggers() {
        return new String[]{"onCreate"};
    }

    /** Whether the module may be built later; the stand-in builds every module at once. */
    public boolean async() {
        return false;
    }

    /** The id of the container view in the parent module's content view; 0 (or View.NO_ID) for that view itself. */
    public int containerId() {
        return 0;
    }

    public ViewGroup onContainerViewCreate(int orientation, View parentModuleContentView) {
        if (parentModuleContentView == null) {
            return null;
        }
        View container = containerId() != 0 && containerId() != View.NO_ID
                ? parentModuleContentView.findViewById(containerId()) : parentModuleContentView;
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }

    public View onContentViewCreate(int orientation, View parentModuleContentView) {
        return createContentView(orientation, parentModuleContentView);
    }

    public View createContentView(int orientation, View parentModuleContentView) {
        return null;
    }

    /** The layout params the content view is added with; null for the container's defaults. */
    public ViewGroup.LayoutParams generateAddLayoutParams(int orientation) {
        return null;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public View getContentView() {
        return contentView;
    }

    /** Builds and creates the module when one of the triggers is among its init triggers. */
    public void refresh(int orientation, View parentModuleContentView, String... triggers) {
        if (isCreated || !contains(initTriggers(), triggers)) {
            return;
        }
        createViews(orientation, parentModuleContentView);
        create();
    }

    /** (Re)builds the views for the orientation: the old content view leaves its container. */
    public void createViews(int orientation, View parentModuleContentView) {
        ViewGroup container = onContainerViewCreate(orientation, parentModuleContentView);
        if (container != null) {
            containerView = container;
        }
        View content = onContentViewCreate(orientation, parentModuleContentView);
        if (contentView != null && contentView != content && contentView.getParent() == containerView && containerView != null) {
            containerView.removeView(contentView);
        }
        contentView = content;
        if (content != null && containerView != null && content != containerView && content.getParent() == null) {
            ViewGroup.LayoutParams params = generateAddLayoutParams(orientation);
            if (params != null) {
                containerView.addView(content, params);
            } else {
                containerView.addView(content);
            }
        }
    }

    protected static boolean contains(String[] accepted, String[] triggers) {
        if (accepted == null || triggers == null) {
            return false;
        }
        for (String trigger : triggers) {
            for (String one : accepted) {
                if (one.equals(trigger)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Handles an api call addressed to the module; null when it has no answer. */
    public Result execute(Api api) {
        return null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Guidance-page events, forwarded by the page.
    public void onEnterFSM(String orgState, String destState, Bundle params) {
    }

    public void onExitFSM(String orgState, String destState, Bundle params) {
    }

    public void onUpdateStyle(boolean dayStyle) {
    }

    public void onSizeChanged() {
    }

    public void onScreenTouchDown() {
    }

    public void onNavPageToTop(Bundle bundle) {
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    public void onDisableAnimation(boolean closeAnimation) {
    }

    public void disposeCutoutSafetyPadding() {
    }

    public boolean isNeedAnim() {
        return true;
    }

    @Override
    protected void onCreate() {
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onResume() {
    }

    @Override
    protected void onPause() {
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroy() {
    }
}
