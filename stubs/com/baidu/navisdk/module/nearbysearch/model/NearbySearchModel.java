// Stand-in for the navigation SDK's along-route search model: the via points the along-route search has added (none here).
package com.baidu.navisdk.module.nearbysearch.model;

public final class NearbySearchModel {
    private NearbySearchModel() {
    }

    public static int getViaCount() {
        return 0;
    }
}
