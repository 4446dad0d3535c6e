// Stand-in for the navigation SDK's POI search model: keeps the detail of the last place looked up (the reverse geocoder fills it).
package com.baidu.navisdk.model.modelfactory

class PoiSearchModel {
    @Volatile
    var poiDetailInfo: PoiDetail? = null

    /** A place's detail: its address. */
    class PoiDetail(val address: String?)
}
