// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): the answer to a walking route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** The routes a walking search found; empty with error RESULT_NOT_FOUND when there is none. */
public class WalkingRouteResult extends SearchResult {
    private List<WalkingRouteLine> routeLines;

    public WalkingRouteResult() {
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }

    void setRouteLines(List<WalkingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
