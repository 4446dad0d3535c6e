// Stand-in for the navigation SDK's resource access: the resources of the SDK's application context; layouts inflated plainly or through a style factory.
package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.framework.AppContextHolder;
import com.baidu.navisdk.util.jar.style.BNInflaterFactory;

public final class JarUtils {
    private JarUtils() {
    }

    public static Resources getResources() {
        Context context = AppContextHolder.getInstance().getContext();
        return context == null ? null : context.getResources();
    }

    public static View preloadInflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }

    public static View inflateStyle(Context context, int layoutId, ViewGroup root, BNInflaterFactory factory) {
        return inflateStyle(context, layoutId, root, root != null, factory);
    }

    /** Inflates layoutId with factory creating its views (LayoutInflater's own views where it makes none). */
    public static View inflateStyle(Context context, int layoutId, ViewGroup root, boolean attachToRoot,
                                    BNInflaterFactory factory) {
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(factory.getFactory2());
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    /** Inflates layoutId in context (null without a context). */
    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return context == null ? null : LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }

    /** Inflates layoutId in context under root, attached to it when there is one. */
    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return inflate(context, layoutId, root, root != null);
    }
}
