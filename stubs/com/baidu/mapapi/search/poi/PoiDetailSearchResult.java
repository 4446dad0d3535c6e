// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.poi): the answer to a detail search by uids.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
    public PoiDetailSearchResult() {
    }
}
