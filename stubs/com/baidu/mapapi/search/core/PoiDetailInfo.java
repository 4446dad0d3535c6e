// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core): details of a place.
package com.baidu.mapapi.search.core;

/** Details of a place; tag is a ';'-separated category list such as "shopping;mall". */
public class PoiDetailInfo {
    public String tag;

    public PoiDetailInfo() {
    }
}
