// Stand-in for the navigation SDK's POI search model: deleting a via point it had added (by point and uid) takes it off the along-route search's approach points.
package com.baidu.navisdk.poisearch.model;

import com.baidu.navisdk.module.nearbysearch.model.NearbySearchModel;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public final class PoiSearchModel {
    private static final PoiSearchModel INSTANCE = new PoiSearchModel();

    private PoiSearchModel() {
    }

    public static PoiSearchModel getInstance() {
        return INSTANCE;
    }

    public void deleteViaNode(GeoPoint point, String uid) {
        NearbySearchModel.INSTANCE.removeApproachPoi(point, uid);
    }
}
