// Stand-in for the navigation SDK's tip tool (ui.util): a short toast.
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.widget.Toast;

public final class TipTool {
    private TipTool() {
    }

    public static void onCreateToastDialog(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
