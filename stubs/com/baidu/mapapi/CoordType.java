// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the coordinate system names the app's map config picks.
package com.baidu.mapapi;

/** Coordinate systems. GCJ02 is the national survey system the app's points are kept in. */
public enum CoordType {
    GCJ02
}
