// Stand-in for the navigation SDK's holder of the host application (the running Application, found through ActivityThread) and of the guidance page's activity.
package com.baidu.navisdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Context getContext() {
        return getApplication();
    }

    /** The guidance page's activity; null while no page is open. */
    public Activity getActivity() {
        com.baidu.navisdk.pronavi.ui.base.RGUiContext page =
                com.baidu.navisdk.ui.routeguide.RouteGuideManager.getInstance().getPageContext();
        return page == null ? null : page.getActivity();
    }
}
