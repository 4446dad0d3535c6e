// Stand-in for the navigation SDK's POI search model: the detail (address) of the last reverse-geocoded point.
package com.baidu.navisdk.model.modelfactory;

public class PoiSearchModel {
    private PoiDetailInfo poiDetailInfo;

    public PoiDetailInfo getPoiDetailInfo() {
        return poiDetailInfo;
    }

    public void setPoiDetailInfo(PoiDetailInfo poiDetailInfo) {
        this.poiDetailInfo = poiDetailInfo;
    }

    public static class PoiDetailInfo {
        public final String address;

        public PoiDetailInfo(String address) {
            this.address = address;
        }
    }
}
