// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.geocode): the answer to a reverse geocode (point to address).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public ReverseGeoCodeResult() {
    }
}
