// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): a biking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

/** A biking route made of BikingSteps. */
public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {
    public BikingRouteLine() {
    }

    public static class BikingStep extends RouteStep {
        public BikingStep() {
        }
    }
}
