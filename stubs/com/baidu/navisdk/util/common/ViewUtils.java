// Stand-in for the navigation SDK's view helpers (util.common): a message written out for the log; a view tree let go of (its drawables unhooked).
package com.baidu.navisdk.util.common;

import android.os.Message;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Unhooks the backgrounds of view and its children so the tree can be let go of. */
    public static void recycle(android.view.View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }

    public static String toLogString(Message msg) {
        if (msg == null) {
            return "null";
        }
        return "Message{what=" + msg.what + ", arg1=" + msg.arg1 + ", arg2=" + msg.arg2 + ", obj=" + msg.obj + "}";
    }
}
