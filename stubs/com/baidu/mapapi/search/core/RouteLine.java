// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core): a route from a start to an end.
package com.baidu.mapapi.search.core;

import java.util.List;

/** A route: its start, end, steps in order and total length. */
public class RouteLine<T extends RouteStep> {
    private RouteNode starting;
    private RouteNode terminal;
    private List<T> steps;
    private int distance;

    public RouteLine() {
    }

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public void setSteps(List<T> steps) {
        this.steps = steps;
    }

    /** Total length in metres. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
