// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): what a walking route search asks for.
package com.baidu.mapapi.search.route;

/** A walking route search: from and to. */
public class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption() {
    }

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
