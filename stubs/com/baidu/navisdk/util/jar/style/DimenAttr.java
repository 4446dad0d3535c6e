// Stand-in for the navigation SDK's size attribute of an inflated view: the attribute's name and its dimension resource (0 for a plain value).
package com.baidu.navisdk.util.jar.style;

import android.content.res.Resources;

public class DimenAttr {
    public final String name;
    public final int resId;

    public DimenAttr(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    /** The attribute of name whose XML value is a resource reference ("@123") or a plain value. */
    public static DimenAttr createDimenAttr(String name, String value, Resources resources) {
        int resId = 0;
        if (value != null && value.startsWith("@")) {
            try {
                resId = Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                resId = resources.getIdentifier(value.substring(1), null, null);
            }
        }
        return new DimenAttr(name, resId);
    }
}
