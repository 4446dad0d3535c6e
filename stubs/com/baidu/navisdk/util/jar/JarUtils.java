// Stand-in for the navigation SDK's resource access: the resources of the SDK's application context.
package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.content.res.Resources;

import com.baidu.navisdk.framework.AppContextHolder;

public final class JarUtils {
    private JarUtils() {
    }

    public static Resources getResources() {
        Context context = AppContextHolder.getInstance().getContext();
        return context == null ? null : context.getResources();
    }
}
