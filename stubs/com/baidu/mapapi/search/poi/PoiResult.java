// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.poi): the answer to a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** The places a POI search found. */
public class PoiResult extends SearchResult {
    private List<PoiInfo> poiInfos;

    public PoiResult() {
    }

    public List<PoiInfo> getAllPoi() {
        return poiInfos;
    }
}
