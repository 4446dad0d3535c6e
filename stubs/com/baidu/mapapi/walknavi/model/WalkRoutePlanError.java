// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.model): why a walking route could not be planned.
package com.baidu.mapapi.walknavi.model;

public enum WalkRoutePlanError {
    /** initNaviEngine has not succeeded. */
    ENGINE_NOT_INIT,
    /** The launch parameter lacks a start or end location. */
    NODE_INVALID
}
