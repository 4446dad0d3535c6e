// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.model): the kind of manoeuvre guidance announces (walking and cycling).
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind {
    /** Go straight on. */
    NE_Maneuver_Kind_Front,
    /** The destination is reached. */
    NE_Maneuver_Kind_Dest
}
