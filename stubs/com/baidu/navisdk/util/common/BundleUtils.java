// Stand-in for the navigation SDK's bundle helper: a map point as a Bundle under "MCx" and "MCy".
package com.baidu.navisdk.util.common;

import android.os.Bundle;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle getBundle(int mapX, int mapY) {
        Bundle bundle = new Bundle();
        bundle.putInt("MCx", mapX);
        bundle.putInt("MCy", mapY);
        return bundle;
    }
}
