// Stand-in for the navigation SDK's distance text helper: whether a text is empty.
package com.baidu.navisdk.util.common;

import android.text.TextUtils;

public class DistanceFormatter {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
