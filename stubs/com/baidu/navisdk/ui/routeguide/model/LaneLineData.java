// Stand-in for the navigation SDK's lane-line data of the guidance engine: one item per lane (whether the lane is recommended) and the data type (1: icons to convert).
package com.baidu.navisdk.ui.routeguide.model;

public class LaneLineData {
    public RGLineItem[] lineItems;
    public int type;
}
