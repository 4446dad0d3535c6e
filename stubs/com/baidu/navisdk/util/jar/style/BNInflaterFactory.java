// Stand-in for the navigation SDK's style inflater factory: creates the views of an inflated layout by name (plain, android.widget, android.view or android.webkit classes, through their (Context, AttributeSet) constructor), records each view's day/night style resources (background, textColor, src) and reapplies them on a style change.
package com.baidu.navisdk.util.jar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BNInflaterFactory implements LayoutInflater.Factory2 {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final Map<Integer, StyleRecord> styles = new LinkedHashMap<>();

    public BNInflaterFactory getFactory2() {
        return this;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return handleCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return handleCreateView(name, context, attrs);
    }

    /** The view of the tag name, or null when no class of that name can be made. */
    protected View handleCreateView(String name, Context context, AttributeSet attrs) {
        String[] candidates = name.indexOf('.') >= 0 ? new String[]{name}
                : new String[]{PREFIXES[0] + name, PREFIXES[1] + name, PREFIXES[2] + name};
        for (String className : candidates) {
            try {
                Class<? extends View> clazz = Class.forName(className, false, context.getClassLoader()).asSubclass(View.class);
                return createView(getConstructor(clazz), attrs, context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                // try the next candidate
            }
        }
        return null;
    }

    protected View createView(Constructor<? extends View> constructor, AttributeSet attrs, Context context) {
        if (constructor == null) {
            return null;
        }
        try {
            return constructor.newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    protected Constructor<? extends View> getConstructor(Class<? extends View> clazz) {
        try {
            return clazz.getConstructor(Context.class, AttributeSet.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Records the view's style resources (background, textColor, src given as resources). */
    protected void parseAttrs(Context context, AttributeSet attrs, View view) {
        StyleRecord record = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId == 0) {
                continue;
            }
            String attrName = attrs.getAttributeName(i);
            if ("background".equals(attrName) || "textColor".equals(attrName) || "src".equals(attrName)) {
                if (record == null) {
                    record = new StyleRecord(view);
                }
                record.resources.put(attrName, resId);
            }
        }
        if (record != null) {
            synchronized (styles) {
                styles.put(view.hashCode(), record);
            }
        }
    }

    public void updateStyle(boolean dayStyle) {
        handleUpdateStyle();
    }

    /** Reapplies each living view's recorded style resources. */
    protected void handleUpdateStyle() {
        synchronized (styles) {
            for (StyleRecord record : styles.values()) {
                View view = record.view.get();
                if (view != null) {
                    record.apply(view);
                }
            }
        }
    }

    /** Drops the records of views that no longer exist. */
    public void releaseNullStyle() {
        synchronized (styles) {
            Iterator<StyleRecord> iterator = styles.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().view.get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    public void removeFromCache(View view) {
        synchronized (styles) {
            styles.remove(view.hashCode());
        }
    }

    private static final class StyleRecord {
        final WeakReference<View> view;
        final Map<String, Integer> resources = new LinkedHashMap<>();

        StyleRecord(View view) {
            this.view = new WeakReference<>(view);
        }

        void apply(View v) {
            for (Map.Entry<String, Integer> entry : resources.entrySet()) {
                int resId = entry.getValue();
                switch (entry.getKey()) {
                    case "background":
                        v.setBackgroundResource(resId);
                        break;
                    case "textColor":
                        if (v instanceof TextView) {
                            ColorStateList colors = v.getContext().getResources().getColorStateList(resId, null);
                            ((TextView) v).setTextColor(colors);
                        }
                        break;
                    default:
                        if (v instanceof ImageView) {
                            ((ImageView) v).setImageResource(resId);
                        }
                        break;
                }
            }
        }
    }
}
