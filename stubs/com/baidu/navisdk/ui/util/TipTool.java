// Stand-in for the navigation SDK's tip tool (ui.util): a short toast; whether the guidance page is in the foreground, as the page sets it.
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.widget.Toast;

public final class TipTool {
    private static volatile boolean isForeground;

    private TipTool() {
    }

    public static void setIsForeground(boolean foreground) {
        isForeground = foreground;
    }

    public static boolean isForeground() {
        return isForeground;
    }

    public static void onCreateToastDialog(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
