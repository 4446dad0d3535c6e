// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.model): the small-map guidance of walking navigation.
package com.baidu.mapapi.walknavi.model;

public class WalkSimpleMapInfo {
    public WalkSimpleMapInfo() {
    }
}
