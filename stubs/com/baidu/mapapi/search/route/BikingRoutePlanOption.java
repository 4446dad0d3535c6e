// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.route): what a cycling route search asks for.
package com.baidu.mapapi.search.route;

/** A cycling route search: from, to and the kind of bike (0 ordinary, 1 electric). */
public class BikingRoutePlanOption {
    PlanNode from;
    PlanNode to;
    int ridingType;

    public BikingRoutePlanOption() {
    }

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public BikingRoutePlanOption ridingType(int ridingType) {
        this.ridingType = ridingType;
        return this;
    }
}
