// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.model): why a cycling route could not be planned.
package com.baidu.mapapi.bikenavi.model;

public enum BikeRoutePlanError {
    /** initNaviEngine has not succeeded. */
    ENGINE_NOT_INIT,
    /** The launch parameter lacks a start or end location. */
    NODE_INVALID
}
