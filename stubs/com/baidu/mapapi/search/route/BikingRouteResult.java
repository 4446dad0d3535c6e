// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): the answer to a biking route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** The routes a biking search found; empty with error RESULT_NOT_FOUND when there is none. */
public class BikingRouteResult extends SearchResult {
    private List<BikingRouteLine> routeLines;

    public BikingRouteResult() {
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }

    void setRouteLines(List<BikingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
