// Stand-in for the navigation SDK's international (overseas) navigation switches: the SDK runs in its domestic mode here, never overseas.
package com.baidu.navisdk.module.international;

import android.content.Context;

public final class InternationalUtils {
    private InternationalUtils() {
    }

    public static boolean isInternational() {
        return false;
    }

    public static boolean isOverseas(Context context) {
        return false;
    }
}
