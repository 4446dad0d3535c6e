// Stand-in for the navigation SDK's view helper (com.baidu.navisdk.ui.util.ViewUtils): text measuring with a view's own paint; a(view), its step for a disposed view's image, leaves the view as it is.
package com.baidu.navisdk.ui.util;

import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The width in pixels of text drawn with textView's paint (0 for no view or text). */
    public static int getTextWidth(TextView textView, String text) {
        if (textView == null || text == null) {
            return 0;
        }
        return (int) Math.ceil(textView.getPaint().measureText(text));
    }

    /** What the SDK does to a disposed view's image (its own obfuscated name, as called); the view stays as it is here. */
    public static void a(android.view.View view) {
    }
}
