// Stand-in for the navigation SDK's resource helper: inflate, colours, drawables and strings from the SDK's resources; day style unless the resources are in night mode; setters that keep a style factory's cache right; animations.
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.navisdk.util.jar.JarUtils;

public final class ResUtils {
    private ResUtils() {
    }

    public static View inflate(Context context, int layoutId) {
        if (context == null) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View inflate(Context context, int layoutId, android.view.ViewGroup root, boolean attachToRoot) {
        if (context == null) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }

    public static View inflate(Context context, int layoutId, android.view.ViewGroup root) {
        if (context == null) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static int getColor(int id) {
        return JarUtils.getResources().getColor(id, null);
    }

    /** The flag picks the day style in the SDK; there is one style here. */
    public static int getColor(int id, boolean day) {
        return getColor(id);
    }

    /** The flag picks the day style in the SDK; there is one style here. */
    /** The drawable in the current (day) style. */
    public static Drawable getDrawable(int id) {
        return getDrawable(id, true);
    }

    public static Drawable getDrawable(int id, boolean day) {
        return JarUtils.getResources().getDrawable(id, null);
    }

    public static int getDimensionPixelSize(int id) {
        return JarUtils.getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelOffset(int id) {
        return JarUtils.getResources().getDimensionPixelOffset(id);
    }

    /** Sets the view's background to the colour colorId. */
    public static void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(getColor(colorId));
        }
    }

    public static String getString(int id) {
        return JarUtils.getResources().getString(id);
    }

    public static void setBackground(View view, int resId) {
        setBackground(view, resId, null);
    }

    /** Sets the background resource; the style factory forgets the view's earlier style so a style change keeps this one. */
    public static void setBackground(View view, int resId, com.baidu.navisdk.util.jar.style.BNInflaterFactory factory) {
        if (view == null) {
            return;
        }
        if (factory != null) {
            factory.removeFromCache(view);
        }
        view.setBackgroundResource(resId);
    }

    public static void setTextColor(android.widget.TextView view, int resId, com.baidu.navisdk.util.jar.style.BNInflaterFactory factory) {
        if (view == null) {
            return;
        }
        if (factory != null) {
            factory.removeFromCache(view);
        }
        view.setTextColor(view.getContext().getResources().getColorStateList(resId, null));
    }

    public static void setTextColor(android.widget.TextView view, int resId) {
        setTextColor(view, resId, null);
    }

    public static void setBackgroundResource(View view, int resId) {
        setBackground(view, resId, null);
    }

    /** Takes the view's background away. */
    public static void clearBackground(View view) {
        if (view != null) {
            view.setBackground(null);
        }
    }

    public static void setImageResource(android.widget.ImageView view, int resId, com.baidu.navisdk.util.jar.style.BNInflaterFactory factory) {
        if (view == null) {
            return;
        }
        if (factory != null) {
            factory.removeFromCache(view);
        }
        view.setImageResource(resId);
    }

    public static boolean isDayStyle() {
        android.content.res.Resources resources = JarUtils.getResources();
        if (resources == null) {
            return true;
        }
        int night = resources.getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return night != android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** The animation animId (null without a context). */
    public static android.view.animation.Animation loadAnimation(Context context, int animId) {
        return context == null ? null : android.view.animation.AnimationUtils.loadAnimation(context, animId);
    }

    public static String formatString(int id, Object... args) {
        return JarUtils.getResources().getString(id, args);
    }

    /** The dimension id's value in pixels, as a float. */
    public static float getDimension(int id) {
        return JarUtils.getResources().getDimension(id);
    }
}
