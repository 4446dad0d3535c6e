// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.poi): the answer to an indoor search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    public PoiIndoorResult() {
    }
}
