// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): a walking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

/** A walking route made of WalkingSteps. */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public WalkingRouteLine() {
    }

    public static class WalkingStep extends RouteStep {
        public WalkingStep() {
        }
    }
}
