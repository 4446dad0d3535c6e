// Stand-in for the navigation SDK's holder of the host application (the running Application, found through ActivityThread).
package com.baidu.navisdk.framework;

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
}
